/*
 * Shows Instagram items fetched through AppSync for AppConfig.appId, following the same flow as
 * the highlights screen. loadData rebinds RequestData.instagramItems when it is filled and not due
 * for refresh. Otherwise it shows the progress bar and enqueues a network-only query, whose
 * callback refills that list or sets an error state. onResume and onPause drive the Instagram
 * square feed ad placement when ads are enabled.
 */
package de.sytevia.tifosi.fragment

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ProgressBar

import androidx.recyclerview.widget.RecyclerView

import com.amazonaws.amplify.generated.graphql.GetInstagramItemsForAppIdQuery
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import com.apollographql.apollo.GraphQLCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.taltator.addapptr.AATKit

import de.sytevia.tifosi.AppConfig
import de.sytevia.tifosi.Prefs
import de.sytevia.tifosi.R
import de.sytevia.tifosi.adapter.InstagramItemAdapter
import de.sytevia.tifosi.network.AppSyncClient
import de.sytevia.tifosi.network.RequestData
import de.sytevia.tifosi.util.AppUtils

class InstagramFragment : BaseContentFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isAdded) loadData()
    }

    // load ad banners
    override fun onResume() {
        super.onResume()
        if (AppUtils.adsEnabled(context))
        {
            adController?.onResume(AppConfig.squareFeedInsta)
            AATKit.reloadPlacement(AppConfig.squareFeedInsta)
        }
    }

    private val instagramCallback = object : GraphQLCall.Callback<GetInstagramItemsForAppIdQuery.Data>() {
        override fun onResponse(response: Response<GetInstagramItemsForAppIdQuery.Data>) {
            // Cleared first, so an empty or missing result leaves the list empty and makes the
            // next loadData fetch again.
            RequestData.instagramItems.clear()
            // Sorted with the latest pub_date first; null data or a null list falls through to the
            // error branch.
            val responseItems = response.data()?.getInstagramItemsForAppId()?.toMutableList()?.sortedByDescending { it.pub_date() }
            if (responseItems.isNullOrEmpty()) {
                setErrorState(R.string.error_empty_message)
            } else {
                RequestData.instagramItems.addAll(responseItems)
                setItems(InstagramItemAdapter(RequestData.instagramItems, adController!!, AppUtils.adsEnabled(context)))
            }
        }

        // The shared list keeps whatever items it held before, since only onResponse clears it.
        override fun onFailure(e: ApolloException) {
            setErrorState(R.string.error_unknown_message)
            Log.e("ERROR", e.toString())
        }
    }

    private fun loadData() {
        // Both conditions must hold to skip the request: cached items exist and
        // AppUtils.shouldUpdate returns false for the stored time.
        if (!RequestData.instagramItems.isNullOrEmpty() && !AppUtils.shouldUpdate(Prefs(context!!).lastUpdateInsta)) {
            setItems(InstagramItemAdapter(RequestData.instagramItems, adController!!, AppUtils.adsEnabled(context)))
            return
        }
        // Unlike the highlights screen, the timestamp is stored before the views change and the
        // query is built and enqueued, so it records the attempt rather than a result.
        Prefs(context!!).lastUpdateInsta = System.currentTimeMillis()

        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.itemsRecyclerView).visibility = View.INVISIBLE

        val client = AppSyncClient().get(activity!!.applicationContext)

        val instagramQuery = GetInstagramItemsForAppIdQuery.builder().app_id(AppConfig.appId).build()

        // NETWORK_ONLY skips the AppSync cache; reuse of earlier results happens only through
        // RequestData.instagramItems.
        client!!.query(instagramQuery)
            .responseFetcher(AppSyncResponseFetchers.NETWORK_ONLY)
            .enqueue(instagramCallback)
    }

    // pause ad placement
    override fun onPause() {
        adController?.onPause(AppConfig.squareFeedInsta)
        super.onPause()
    }
}
