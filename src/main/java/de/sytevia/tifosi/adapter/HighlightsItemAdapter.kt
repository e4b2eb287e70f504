/*
 * Reuses the YouTube item adapter for highlights and changes only the binding. Content rows get
 * the item shifted past the ad row, and ad rows get the banner of the highlights placement.
 */
package de.sytevia.tifosi.adapter

import androidx.recyclerview.widget.RecyclerView
import com.amazonaws.amplify.generated.graphql.GetYoutubeItemsForAppIdQuery
import de.sytevia.tifosi.AppConfig
import de.sytevia.tifosi.ads.AATKitWrapper

class HighlightsItemAdapter(private val items: List<GetYoutubeItemsForAppIdQuery.GetYoutubeItemsForAppId>, private val adController: AATKitWrapper, private val showAds: Boolean) : YoutubeItemAdapter(items, adController, showAds) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        if (viewType == typeContent) {
            if (holder is YoutubeViewHolder) {
                // With showAds and adPosition 1, positions 0 and 2 map to items[0] and items[1].
                val item = if (position > adPosition && showAds) items[position - 1] else items[position]
                holder.bindData(item)
            }
        } else if (viewType == typeAd) {
            val highlightsAd = adController.getBanner(AppConfig.squareFeedHighlights)
            bindAdViewHolder(holder, highlightsAd)
        }
    }
}
