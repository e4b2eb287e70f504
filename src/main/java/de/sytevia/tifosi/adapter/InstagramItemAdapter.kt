/*
 * Shows Instagram items in a RecyclerView with an optional single banner row. When showAds is
 * true, the count grows by one and the row at adPosition becomes an ad. getItemViewType picks the
 * kind, onCreateViewHolder inflates the item or ad layout, and onBindViewHolder fills the row.
 */
package de.sytevia.tifosi.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.amazonaws.amplify.generated.graphql.GetInstagramItemsForAppIdQuery
import de.sytevia.tifosi.AppConfig
import de.sytevia.tifosi.R
import de.sytevia.tifosi.ads.AATKitWrapper

class InstagramItemAdapter(private val items: List<GetInstagramItemsForAppIdQuery.GetInstagramItemsForAppId>, private val adController: AATKitWrapper, private val showAds: Boolean) : AdapterWithAds() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context

        val holder: RecyclerView.ViewHolder
        val inflater = LayoutInflater.from(context)
        if (viewType == typeContent) {
            val v: View = inflater.inflate(R.layout.item_instagram, parent, false)
            holder = InstagramViewHolder(v)
        }
        else {
            val v: View = inflater.inflate(R.layout.item_ad, parent, false)
            holder = AdViewHolder(v)
        }
        return holder
    }

    override fun getItemCount(): Int {
        return if (showAds) {
            // The extra row holds the ad, so three items give four rows.
            items.size + 1
        } else {
            items.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        if (viewType == typeContent) {
            if (holder is InstagramViewHolder) {
                // Positions past the ad subtract one: in four rows with adPosition 1, positions 0,
                // 2 and 3 show items 0, 1 and 2.
                val item = if (position > adPosition && showAds) items[position - 1] else items[position]
                holder.bindData(item)
            }
        } else if (viewType == typeAd) {
            val instagramAd = adController.getBanner(AppConfig.squareFeedInsta)
            // bindAdViewHolder first detaches the banner from any earlier frame, since a view can
            // have only one parent.
            bindAdViewHolder(holder, instagramAd)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return getItemViewTypeForIAP(showAds, position)
    }
}
