/*
 * Shows the league's news list, fetching it through AppSync when the shared cache in RequestData
 * is empty or due for an update, and otherwise rebuilding the adapter from that cache. loadData
 * runs once the view exists and the fragment is attached. The callback clears and refills
 * RequestData.leagueNewsItems, newest first and deduplicated, then binds them with the ad
 * controller. onResume and onPause pass the lifecycle to the ad placement, and an info dialog
 * appears on resume until a preference records that it was shown.
 */
package de.sytevia.tifosi.fragment

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.amazonaws.amplify.generated.graphql.GetNewsItemsForAppIdQuery
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers
import com.apollographql.apollo.GraphQLCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.taltator.addapptr.AATKit
import de.sytevia.tifosi.AppConfig
import de.sytevia.tifosi.Prefs
import de.sytevia.tifosi.R
import de.sytevia.tifosi.adapter.LeagueNewsItemAdapter
import de.sytevia.tifosi.network.AppSyncClient
import de.sytevia.tifosi.network.RequestData
import de.sytevia.tifosi.util.AppUtils

class LeagueNewsFragment : BaseContentFragment() {

    private val newsCallback = object : GraphQLCall.Callback<GetNewsItemsForAppIdQuery.Data>() {

        override fun onResponse(response: Response<GetNewsItemsForAppIdQuery.Data?>) {
            // Clearing first means an empty response leaves the cache empty, so the next loadData
            // fetches again instead of reusing old items.
            RequestData.leagueNewsItems.clear()

            val items = response.data()?.getNewsItemsForAppId()?.toMutableList()?.sortedByDescending { it.pub_date() }
            if (items == null || items.isEmpty()) {
                setErrorState(R.string.error_empty_message)
            } else {
                RequestData.leagueNewsItems.addAll(AppUtils.removeDuplicates(items))
                setItems(LeagueNewsItemAdapter(RequestData.leagueNewsItems, adController!!, AppUtils.adsEnabled(context)))
            }
        }

        override fun onFailure(e: ApolloException) {
            // The cache is not cleared here, and loadData already stamped the update time, so
            // earlier items are reused unless shouldUpdate reports that stamp as due.
            setErrorState(R.string.error_unknown_message)
            Log.e("ERROR", e.toString())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // loadData dereferences context and activity with !!, so it only runs while the fragment
        // is attached.
        if (isAdded) {
            loadData()
        }
    }

    override fun onResume() {
        super.onResume()
        if (AppUtils.adsEnabled(context)) {
            adController?.onResume(AppConfig.squareFeedLeagueNews)
            AATKit.reloadPlacement(AppConfig.squareFeedLeagueNews)
        }

        if (!Prefs(context!!).leagueNewsDialogShown) {
            showInfoDialog()
        }
    }

    private fun loadData() {
        if (RequestData.leagueNewsItems.isNullOrEmpty() || AppUtils.shouldUpdate(Prefs(context!!).lastUpdateLeagueNews)) {
            // The time is stamped before the request is sent, so a failed request still counts as
            // an update.
            Prefs(context!!).lastUpdateLeagueNews = System.currentTimeMillis()
            progressBar.visibility = View.VISIBLE
            itemsRecyclerView.visibility = View.INVISIBLE

            AppSyncClient().get(activity!!.applicationContext)!!
                    .query(GetNewsItemsForAppIdQuery.builder()
                            .app_id(AppConfig.leagueId)
                            .build())
                    .responseFetcher(AppSyncResponseFetchers.NETWORK_ONLY)
                    .enqueue(newsCallback)
        } else {
            setItems(LeagueNewsItemAdapter(RequestData.leagueNewsItems, adController!!, AppUtils.adsEnabled(context)))
        }
    }

    override fun onPause() {
        adController?.onPause(AppConfig.squareFeedLeagueNews)
        super.onPause()
    }

    fun showInfoDialog() {
        val builder = AlertDialog.Builder(context!!)
        builder.setMessage(R.string.new_tabs_league_news_info_dialog_message)
        builder.setPositiveButton(android.R.string.yes) { dialog, _ ->
            dialog.dismiss()
        }

        val dialog = builder.create()
        dialog.show()
        // The flag is set as soon as the dialog is shown, not when the user confirms it.
        Prefs(context!!).leagueNewsDialogShown = true
    }
}
