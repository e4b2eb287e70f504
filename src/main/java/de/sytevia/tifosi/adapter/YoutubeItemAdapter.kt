/*
 * Lists YouTube items from a GraphQL query in a RecyclerView, with one extra ad row when showAds
 * is true. The base class's getItemViewTypeForIAP picks each row's type. Content rows after
 * adPosition read one index earlier in items so the ad takes no item's place. The ad banner comes
 * from the AATKitWrapper under AppConfig.squareFeedYoutube. The class is open, so subclasses can
 * override its methods.
 */
package de.sytevia.tifosi.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.amazonaws.amplify.generated.graphql.GetYoutubeItemsForAppIdQuery
import de.sytevia.tifosi.AppConfig
import de.sytevia.tifosi.R
import de.sytevia.tifosi.ads.AATKitWrapper

open class YoutubeItemAdapter(
        private val items: List<GetYoutubeItemsForAppIdQuery.GetYoutubeItemsForAppId>,
        private val adController: AATKitWrapper, private val showAds: Boolean) : AdapterWithAds() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return if (viewType == typeContent) {
            val view = inflater.inflate(R.layout.item_youtube, parent, false)
            YoutubeViewHolder(view)
        } else {
            // Every view type other than typeContent is inflated as an ad row.
            val view = inflater.inflate(R.layout.item_ad, parent, false)
            AdViewHolder(view)
        }
    }

    override fun getItemCount(): Int {
        return if (showAds) {
            items.size + 1
        } else {
            items.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // For example, with the ad at position 2 and showAds true, position 4 binds items[3].
        // Without ads, position 4 binds items[4].
        val viewType = getItemViewType(position)

        if (viewType == typeContent) {
            // A holder that isn't a YoutubeViewHolder is skipped rather than cast.
            if (holder !is YoutubeViewHolder) return

            // Positions after the ad slot are shifted by one
            holder.bindData(items[if (position > adPosition && showAds) position-1 else position])
        } else if (viewType == typeAd) {
            // The banner is requested again each time the ad row is bound.
            bindAdViewHolder(holder, adController.getBanner(AppConfig.squareFeedYoutube))
        }
    }

    override fun getItemViewType(position: Int): Int {
        return getItemViewTypeForIAP(showAds, position)
    }
}
