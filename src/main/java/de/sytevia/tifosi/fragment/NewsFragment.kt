/*
 * Fetches news items for the configured app id over AppSync and shows them, newest first, in a
 * RecyclerView with ad placements. onViewCreated starts the network query, and newsCallback sorts
 * the results, removes duplicates and drops "intern-ios" items. It stores them in the shared
 * RequestData lists, then narrows them to the user's enabled sources before handing them to
 * NewsItemAdapter. A floating button opens a source dialog whose OK button calls refresh, which
 * rebuilds the list from RequestData.newsItems without a new query. For the
 * "de.tifosi.ultrapersempre" package, the filter button and all source filtering are skipped.
 */
package de.sytevia.tifosi.fragment

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.amazonaws.amplify.generated.graphql.GetNewsItemsForAppIdQuery
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import com.apollographql.apollo.GraphQLCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.taltator.addapptr.AATKit

import de.sytevia.tifosi.AppConfig
import de.sytevia.tifosi.R
import de.sytevia.tifosi.adapter.NewsItemAdapter
import de.sytevia.tifosi.network.AppSyncClient
import de.sytevia.tifosi.network.RequestData
import de.sytevia.tifosi.util.AppUtils

class NewsFragment : BaseContentFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // loadData calls requireView and requireActivity, which throw when the fragment is not
        // attached, so the query is only started while it is added.
        if (isAdded)
            loadData()

    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume because onPause hides the button, so it must be shown again
        // here.
        initFilterButton()

        if (AppUtils.adsEnabled(context)) {
            adController?.onResume(AppConfig.squareFeedNews)
            AATKit.reloadPlacement(AppConfig.squareFeedNews)
        }
    }

    private fun initFilterButton() {
        // This package shows every source, so it has no source filter
        if (requireContext().applicationContext.packageName == "de.tifosi.ultrapersempre") return
        requireView().findViewById<FloatingActionButton>(R.id.fab).visibility = View.VISIBLE
        requireView().findViewById<FloatingActionButton>(R.id.fab).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                createFilterDialog()
            }
        })
        // Removing the old listeners first keeps repeated resumes from stacking duplicate scroll
        // listeners, but it also removes any other scroll listener on this RecyclerView.
        requireView().findViewById<RecyclerView>(R.id.itemsRecyclerView).clearOnScrollListeners()
        requireView().findViewById<RecyclerView>(R.id.itemsRecyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // When dy is positive the list moves toward later items, so the button hides; when
                // dy is 0 its state is left unchanged.
                if (dy > 0)
                    requireView().findViewById<FloatingActionButton>(R.id.fab).hide()
                else if (dy < 0)
                    requireView().findViewById<FloatingActionButton>(R.id.fab).show()
            }
        })
    }

    private fun loadData() {
        // The spinner stays up and the list stays hidden until newsCallback either sets items or
        // shows an error state.
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.itemsRecyclerView).visibility = View.INVISIBLE

        // NETWORK_ONLY skips the AppSync cache, so each view creation issues a fresh request; the
        // !! throws if get returns null.
        AppSyncClient().get(requireActivity().applicationContext)!!
            .query(GetNewsItemsForAppIdQuery.builder().app_id(AppConfig.appId).build())
            .responseFetcher(AppSyncResponseFetchers.NETWORK_ONLY)
            .enqueue(newsCallback)
    }

    /**
     * This works only from RequestData.newsItems, which onResponse fills; before any response that
     * list is empty and the error state is shown.
     */
    private fun refresh() {
        if (!isAdded) return
        AppConfig.subscribeToChannels(requireContext())
        // The adapter is detached first, so the old items are not left on screen if the filtered
        // result is empty.
        requireView().findViewById<RecyclerView>(R.id.itemsRecyclerView).adapter = null

        var newsItems: List<GetNewsItemsForAppIdQuery.GetNewsItemsForAppId> =
            AppUtils.removeDuplicates(RequestData.newsItems).filter { it.source() != "intern-ios" }

        // For example, with items from sources A, B and C and only A enabled, only the A items
        // remain.
        if (requireContext().applicationContext.packageName != "de.tifosi.ultrapersempre")
            newsItems =
                newsItems.filter { AppConfig.getEnabledSources(context).contains(it.source()) }

        if (newsItems.isEmpty()) {
            setErrorState(R.string.error_empty_message)
            return
        }

        // newsItemsFiltered is the list object the adapter reads, so it is refilled in place.
        RequestData.newsItemsFiltered.clear()
        RequestData.newsItemsFiltered.addAll(newsItems)

        requireView().findViewById<RecyclerView>(R.id.itemsRecyclerView).layoutManager =
            LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.itemsRecyclerView).adapter =
            NewsItemAdapter(RequestData.newsItemsFiltered, adController!!, AppUtils.adsEnabled(context))
        requireView().findViewById<RecyclerView>(R.id.itemsRecyclerView).scrollToPosition(0)

        requireView().findViewById<TextView>(R.id.errorTextView)?.visibility = View.INVISIBLE
        requireView().findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.INVISIBLE
        requireView().findViewById<RecyclerView>(R.id.itemsRecyclerView)?.visibility = View.VISIBLE
    }

    override fun onPause() {
        adController?.onPause(AppConfig.squareFeedNews)
        requireView().findViewById<FloatingActionButton>(R.id.fab).visibility = View.INVISIBLE
        super.onPause()
    }

    /**
     * The dialog needs requireContext, so nothing is shown once the fragment is detached.
     */
    private fun createFilterDialog() {
        if (!isAdded) return
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(R.string.filter_dialog_title)
        // Each checkbox change is saved at once by its index, so the names array and the
        // enabled-state array must share the same order.
        builder.setMultiChoiceItems(
            AppConfig.getAllSourcesAsArray(requireContext()),
            AppConfig.getSourcesEnabledStateAsArray(requireContext())
        ) { dialogInterface, which, isChecked ->
            AppConfig.setSourceVisibilityState(
                requireContext(),
                which,
                isChecked
            )
        }
        builder.setPositiveButton(android.R.string.ok) { dialogInterface, i ->
            dialogInterface.dismiss()
            refresh()
        }

        // Because the dialog cannot be cancelled, OK is the only way out, and it always triggers
        // refresh.
        builder.setCancelable(false)

        val dialog = builder.create()
        dialog.show()
    }

    private val newsCallback = object : GraphQLCall.Callback<GetNewsItemsForAppIdQuery.Data>() {

        override fun onResponse(response: Response<GetNewsItemsForAppIdQuery.Data>) {
            // The sort below puts larger pub_date values first, so dates 1, 3, 2 become 3, 2, 1,
            // and compareValues places null dates last.
            RequestData.newsItems.clear()
            // Newest items first
            val newsItems: List<GetNewsItemsForAppIdQuery.GetNewsItemsForAppId>? =
                response.data()?.newsItemsForAppId?.sortedWith(Comparator { o1, o2 -> compareValues(o2.pub_date(), o1.pub_date()) })

            // This covers both a missing data block and an empty list; either way
            // RequestData.newsItems has already been cleared.
            if (newsItems.isNullOrEmpty()) {
                setErrorState(R.string.error_empty_message)
                return
            }

            val newsItemsWithoutDuplicates: List<GetNewsItemsForAppIdQuery.GetNewsItemsForAppId> =
                AppUtils.removeDuplicates(newsItems).filter { it.source() != "intern-ios" }


            // Both lists are filled before the isAdded check, so refresh can reuse them even if
            // the answer arrived while the fragment was detached.
            RequestData.newsItemsFiltered.clear()
            RequestData.newsItemsFiltered.addAll(newsItemsWithoutDuplicates)
            RequestData.newsItems.addAll(newsItemsWithoutDuplicates)

            // The tab may have been left before the answer came.
            if (!isAdded) return

            if (requireContext().applicationContext.packageName != "de.tifosi.ultrapersempre") {
                val filterNewsItems: List<GetNewsItemsForAppIdQuery.GetNewsItemsForAppId> =
                    newsItemsWithoutDuplicates.filter { AppConfig.getEnabledSources(context).contains(it.source()) }

                // newsItems still holds every source here, so enabling more sources in the dialog
                // lets refresh show them without refetching.
                if (filterNewsItems.isEmpty()) {
                    setErrorState(R.string.error_empty_message)
                    return
                }
                RequestData.newsItemsFiltered.clear()
                RequestData.newsItemsFiltered.addAll(filterNewsItems)
            }

            // The !! throws if adController is null when the response arrives.
            setItems(NewsItemAdapter(RequestData.newsItemsFiltered, adController!!, AppUtils.adsEnabled(context)))
        }

        // The RequestData lists are left untouched on failure, so a later refresh still uses the
        // items from the last successful response.
        override fun onFailure(e: ApolloException) {
            setErrorState(R.string.error_unknown_message)
            Log.e("ERROR", e.toString())
        }
    }

}
