/*
 * Lists Twitter items from a GraphQL query in a RecyclerView, with one extra ad row when showAds
 * is true. View types come from the base class's getItemViewTypeForIAP, and content rows past
 * adPosition read one index earlier in items so no item is skipped. The ad row's banner comes from
 * the AATKitWrapper under AppConfig.squareFeedTwitter.
 */
package de.sytevia.tifosi.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.amazonaws.amplify.generated.graphql.GetTwitterItemsForAppIdQuery
import de.sytevia.tifosi.AppConfig
import de.sytevia.tifosi.R
import de.sytevia.tifosi.ads.AATKitWrapper

class TwitterItemAdapter(
        private val items: List<GetTwitterItemsForAppIdQuery.GetTwitterItemsForAppId>,
        private val adController: AATKitWrapper, private val showAds: Boolean) : AdapterWithAds() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return if (viewType == typeContent) {
            val view = inflater.inflate(R.layout.item_twitter, parent, false)
            TwitterViewHolder(view)
        } else {
            // Any view type other than typeContent gets the ad layout.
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
        // For example, with the ad slot at 2 and showAds true, position 1 binds items[1] and
        // position 3 binds items[2]. With showAds false, positions map straight to items.
        val viewType = getItemViewType(position)

        if (viewType == typeContent) {
            // A holder of another type is left unbound instead of being cast.
            if (holder !is TwitterViewHolder) return

            // Positions after the ad slot are shifted by one
            holder.bindData(items[if (position > adPosition && showAds) position-1 else position])
        } else if (viewType == typeAd) {
            // getBanner is called on each bind of the ad row.
            bindAdViewHolder(holder, adController.getBanner(AppConfig.squareFeedTwitter))
        }
    }

    override fun getItemViewType(position: Int): Int {
        return getItemViewTypeForIAP(showAds, position)
    }
}
