/*
 * Shows the Facebook items for the configured app id in a list, reusing the process-wide
 * RequestData.facebookItems cache until Prefs says an update is due. When the view is created,
 * loadData either hands the cached items to a new FacebookItemAdapter at once, or stamps the fetch
 * time, shows the progress bar and enqueues a network-only AppSync query. facebookCallback then
 * refills the cache sorted by pub_date, or sets an error state. onResume and onPause forward to
 * the ad controller for the Facebook feed placement.
 */
package de.sytevia.tifosi.fragment

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ProgressBar

import androidx.recyclerview.widget.RecyclerView

import com.amazonaws.amplify.generated.graphql.GetFacebookItemsForAppIdQuery
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import com.apollographql.apollo.GraphQLCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.taltator.addapptr.AATKit

import de.sytevia.tifosi.AppConfig
import de.sytevia.tifosi.Prefs
import de.sytevia.tifosi.R
import de.sytevia.tifosi.adapter.FacebookItemAdapter
import de.sytevia.tifosi.network.AppSyncClient
import de.sytevia.tifosi.network.RequestData
import de.sytevia.tifosi.util.AppUtils

/**
 * Same flow as the Instagram tab, cached in RequestData.facebookItems and timed by
 * lastUpdateFacebook.
 */
class FacebookFragment : BaseContentFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // loadData calls requireContext and requireView, which throw when the fragment is not
        // attached.
        if (isAdded) loadData()
    }

    // load ad banners
    override fun onResume() {
        super.onResume()
        // Only resume and reload when ads are enabled; onPause below pauses whenever a controller
        // exists.
        if (AppUtils.adsEnabled(context)) {
            adController?.onResume(AppConfig.squareFeedFacebook)
            AATKit.reloadPlacement(AppConfig.squareFeedFacebook)
        }
    }

    private val facebookCallback = object : GraphQLCall.Callback<GetFacebookItemsForAppIdQuery.Data>() {
        override fun onResponse(response: Response<GetFacebookItemsForAppIdQuery.Data>) {
            // The cache is emptied before the check, so an empty or missing answer leaves it
            // empty, and the next loadData fetches again even within the update interval.
            RequestData.facebookItems.clear()
            // A null data or item list gives null here and falls into the error branch; otherwise
            // items are ordered by pub_date, descending.
            val responseItems = response.data()?.getFacebookItemsForAppId()?.toMutableList()?.sortedByDescending { it.pub_date() }
            if (responseItems.isNullOrEmpty()) {
                setErrorState(R.string.error_empty_message)
            } else {
                RequestData.facebookItems.addAll(responseItems)
                setItems(FacebookItemAdapter(RequestData.facebookItems, adController!!, AppUtils.adsEnabled(context)))
            }
        }

        // The cache is left as it was, so older items survive a failed request.
        override fun onFailure(e: ApolloException) {
            setErrorState(R.string.error_unknown_message)
            Log.e("ERROR", e.toString())
        }
    }

    private fun loadData() {
        // Both conditions are needed to reuse the cache: an empty cache always refetches, whatever
        // the stored time.
        if (!RequestData.facebookItems.isNullOrEmpty() && !AppUtils.shouldUpdate(Prefs(requireContext()).lastUpdateFacebook)) {
            setItems(FacebookItemAdapter(RequestData.facebookItems, adController!!, AppUtils.adsEnabled(context)))
            return
        }
        // The time is stamped before the request is sent, so a failed request still counts as an
        // update for shouldUpdate.
        Prefs(requireContext()).lastUpdateFacebook = System.currentTimeMillis()

        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.itemsRecyclerView).visibility = View.INVISIBLE

        // NETWORK_ONLY skips AppSync's own cache, leaving RequestData as the only cache.
        AppSyncClient().get(requireActivity().applicationContext)!!
            .query(GetFacebookItemsForAppIdQuery.builder().app_id(AppConfig.appId).build())
            .responseFetcher(AppSyncResponseFetchers.NETWORK_ONLY)
            .enqueue(facebookCallback)
    }

    // pause ad placement
    override fun onPause() {
        adController?.onPause(AppConfig.squareFeedFacebook)
        super.onPause()
    }
}
