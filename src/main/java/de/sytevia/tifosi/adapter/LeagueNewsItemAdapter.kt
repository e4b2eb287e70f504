/*
 * Shows league news with the same rows, ad slot and item count as the parent news adapter. It only
 * overrides binding, so that the ad row takes the league news banner placement instead of the
 * general news one.
 */
package de.sytevia.tifosi.adapter

import androidx.recyclerview.widget.RecyclerView

import com.amazonaws.amplify.generated.graphql.GetNewsItemsForAppIdQuery

import de.sytevia.tifosi.AppConfig
import de.sytevia.tifosi.ads.AATKitWrapper

class LeagueNewsItemAdapter(private val items: List<GetNewsItemsForAppIdQuery.GetNewsItemsForAppId>, private val adController: AATKitWrapper, private val showAds: Boolean) : NewsItemAdapter(items, adController, showAds) {


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = getItemViewType(position)

        if (type == typeContent) {
            if (holder is NewsViewHolder) {

                // With ads shown, rows past the ad slot sit one place after their item. For
                // example, adPosition 2 and position 3 bind items[2].
                val index = if (position > adPosition && showAds) {
                    position - 1
                } else {
                    position
                }

                holder.bindData(items[index])
            }
        } else if (type == typeAd) {
            bindAdViewHolder(holder, adController.getBanner(AppConfig.squareFeedLeagueNews))
        }
    }

}
