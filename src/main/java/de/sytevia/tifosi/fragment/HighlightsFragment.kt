/*
 * Shows a list of video highlights fetched through AppSync. If RequestData.highlightItems already
 * holds items and the timestamp in Prefs does not call for a refresh, the list is reused. On view
 * creation, loadData either rebinds that shared list or shows the progress bar and enqueues a
 * network-only query. The query's callback refills the list and binds an adapter, or sets an error
 * state. onResume and onPause drive the square feed ad placement when ads are enabled, and
 * onResume also offers a one-time info dialog.
 */
package de.sytevia.tifosi.fragment

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ProgressBar

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import com.amazonaws.amplify.generated.graphql.GetYoutubeItemsForAppIdQuery
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import com.apollographql.apollo.GraphQLCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.taltator.addapptr.AATKit

import de.sytevia.tifosi.AppConfig
import de.sytevia.tifosi.Prefs
import de.sytevia.tifosi.R
import de.sytevia.tifosi.adapter.HighlightsItemAdapter
import de.sytevia.tifosi.network.AppSyncClient
import de.sytevia.tifosi.network.RequestData
import de.sytevia.tifosi.util.AppUtils

class HighlightsFragment : BaseContentFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isAdded) loadData()
    }

    // load ad banners and show the info dialog once
    override fun onResume() {
        super.onResume()
        if (AppUtils.adsEnabled(context))
        {
            adController?.onResume(AppConfig.squareFeedHighlights)
            AATKit.reloadPlacement(AppConfig.squareFeedHighlights)
        }

        // showInfoDialog stores the flag as soon as the dialog is shown, so later resumes skip it
        // whether or not the user pressed the button.
        if (!Prefs(context!!).highlightsDialogShown) showInfoDialog()
    }

    private val highlightCallback = object : GraphQLCall.Callback<GetYoutubeItemsForAppIdQuery.Data>() {
        override fun onResponse(response: Response<GetYoutubeItemsForAppIdQuery.Data>) {
            // The shared list is cleared before the response is checked, so an empty or missing
            // result leaves it empty and the next loadData fetches again instead of reusing it.
            RequestData.highlightItems.clear()
            // Newest first: items with a later pub_date come before earlier ones; null data or a
            // null list yields null and takes the error branch.
            val responseItems = response.data()?.getYoutubeItemsForAppId()?.toMutableList()?.sortedByDescending { it.pub_date() }
            if (responseItems.isNullOrEmpty()) {
                setErrorState(R.string.error_empty_message)
            } else {
                RequestData.highlightItems.addAll(responseItems)
                setItems(HighlightsItemAdapter(RequestData.highlightItems, adController!!, AppUtils.adsEnabled(context)))
            }
        }

        // The shared list is not touched here, so any items from an earlier successful load stay
        // in it.
        override fun onFailure(e: ApolloException) {
            setErrorState(R.string.error_unknown_message)
            Log.e("ERROR", e.toString())
        }
    }

    private fun loadData() {
        // The network is skipped only when both hold: the shared list has items and
        // AppUtils.shouldUpdate returns false for the stored timestamp.
        if (!RequestData.highlightItems.isNullOrEmpty() && !AppUtils.shouldUpdate(Prefs(context!!).lastUpdateHighlights)) {
            setItems(HighlightsItemAdapter(RequestData.highlightItems, adController!!, AppUtils.adsEnabled(context)))
            return
        }

        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.itemsRecyclerView).visibility = View.INVISIBLE

        val client = AppSyncClient().get(activity!!.applicationContext)

        // The highlights feed is keyed by AppConfig.tvId, while the Instagram screen uses
        // AppConfig.appId.
        val highlightsQuery = GetYoutubeItemsForAppIdQuery.builder().app_id(AppConfig.tvId).build()

        // NETWORK_ONLY bypasses the AppSync cache, so every fetch reaches the server; reuse
        // happens only through RequestData.
        client!!.query(highlightsQuery)
            .responseFetcher(AppSyncResponseFetchers.NETWORK_ONLY)
            .enqueue(highlightCallback)
        // Written right after enqueueing, before any response arrives, so it records the attempt
        // whether it later succeeds or fails.
        Prefs(context!!).lastUpdateHighlights = System.currentTimeMillis()
    }

    // pause ad placement
    override fun onPause() {
        adController?.onPause(AppConfig.squareFeedHighlights)
        super.onPause()
    }

    fun showInfoDialog() {
        val builder = AlertDialog.Builder(context!!)
        builder.setMessage(R.string.new_tabs_highlights_info_dialog_message)
        builder.setPositiveButton(android.R.string.yes) { dialog, which ->
            dialog.dismiss()
        }
        val dialog = builder.create()
        dialog.show()
        Prefs(context!!).highlightsDialogShown = true
    }
}
