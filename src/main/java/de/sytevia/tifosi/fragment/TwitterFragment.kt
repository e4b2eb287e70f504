/*
 * Shows the app's Twitter items in a list, fetching them through AppSync only when the shared
 * RequestData cache is empty or its last-update time is stale. loadData runs once the view exists.
 * It either shows the progress bar and enqueues a network-only GraphQL query, whose callback
 * refills the cache and builds the adapter, or it builds the adapter straight from the cache. The
 * timestamp in Prefs and the list in RequestData outlive any single fragment instance. onResume
 * and onPause drive the square feed ad placement, and onResume touches it only when ads are
 * enabled.
 */
package de.sytevia.tifosi.fragment

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ProgressBar

import androidx.recyclerview.widget.RecyclerView

import com.amazonaws.amplify.generated.graphql.GetTwitterItemsForAppIdQuery
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import com.apollographql.apollo.GraphQLCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.taltator.addapptr.AATKit

import de.sytevia.tifosi.AppConfig
import de.sytevia.tifosi.Prefs
import de.sytevia.tifosi.R
import de.sytevia.tifosi.adapter.TwitterItemAdapter
import de.sytevia.tifosi.network.AppSyncClient
import de.sytevia.tifosi.network.RequestData
import de.sytevia.tifosi.util.AppUtils

class TwitterFragment : BaseContentFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (isAdded) loadData()
    }

    override fun onResume() {
        super.onResume()

        if (AppUtils.adsEnabled(context)) {
            adController?.onResume(AppConfig.squareFeedTwitter)

            AATKit.reloadPlacement(AppConfig.squareFeedTwitter)
        }
    }

    private fun loadData() {
        // Reuse cached items unless they are missing or stale
        if (RequestData.twitterItems.isNullOrEmpty() || AppUtils.shouldUpdate(Prefs(requireContext()).lastUpdateTwitter)) {
            requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.itemsRecyclerView).visibility =
                View.INVISIBLE

            val apolloClient =
                AppSyncClient().get(requireActivity().applicationContext)
            // NETWORK_ONLY bypasses the AppSync cache, so the query always goes to the server. The
            // result arrives later in twitterCallback.
            apolloClient!!.query(
                GetTwitterItemsForAppIdQuery.builder().app_id(AppConfig.appId).build()
            )
                .responseFetcher(AppSyncResponseFetchers.NETWORK_ONLY)
                .enqueue(twitterCallback)
            // Written when the query is enqueued, before any response arrives, so the freshness
            // window counts from the request rather than from its completion.
            Prefs(requireContext()).lastUpdateTwitter = System.currentTimeMillis()
        } else {
            setItems(TwitterItemAdapter(RequestData.twitterItems, adController!!, AppUtils.adsEnabled(context)))
        }
    }

    private val twitterCallback =
        object : GraphQLCall.Callback<GetTwitterItemsForAppIdQuery.Data>() {
            override fun onResponse(response: Response<GetTwitterItemsForAppIdQuery.Data>) {
                // The shared cache is cleared before the response is checked. A null or empty
                // response therefore leaves it empty, and the next loadData fetches again.
                RequestData.twitterItems.clear()
                val responseItems = response.data()?.twitterItemsForAppId?.toMutableList()
                    ?.sortedByDescending { it.created_at() }
                if (responseItems.isNullOrEmpty()) {
                    setErrorState(R.string.error_empty_message)
                } else {
                    RequestData.twitterItems.addAll(responseItems)
                    setItems(
                        TwitterItemAdapter(
                            RequestData.twitterItems,
                            adController!!,
                            AppUtils.adsEnabled(context)
                        )
                    )
                }
            }

            override fun onFailure(e: ApolloException) {
                setErrorState(R.string.error_unknown_message)
                Log.e("ERROR", e.toString())
            }
        }

    override fun onPause() {
        adController?.onPause(AppConfig.squareFeedTwitter)

        super.onPause()
    }
}
