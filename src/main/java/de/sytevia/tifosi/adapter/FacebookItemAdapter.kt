/*
 * Feeds Facebook items to a RecyclerView and, when showAds is true, inserts one banner row at
 * adPosition. getItemViewType decides the row kind, and onCreateViewHolder inflates a matching
 * layout. onBindViewHolder either fills a FacebookViewHolder with the item shifted past the ad, or
 * places the placement's banner into the ad frame.
 */
package de.sytevia.tifosi.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.amazonaws.amplify.generated.graphql.GetFacebookItemsForAppIdQuery
import de.sytevia.tifosi.AppConfig
import de.sytevia.tifosi.R
import de.sytevia.tifosi.ads.AATKitWrapper

class FacebookItemAdapter(private val items: List<GetFacebookItemsForAppIdQuery.GetFacebookItemsForAppId>, private val adController: AATKitWrapper, private val showAds: Boolean) : AdapterWithAds() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context

        val holder: RecyclerView.ViewHolder
        val inflater = LayoutInflater.from(context)
        // Content rows reuse the Instagram item layout; any other view type gets the ad layout.
        if (viewType == typeContent) {
            val v: View = inflater.inflate(R.layout.item_instagram, parent, false)
            holder = FacebookViewHolder(v)
        }
        else {
            val v: View = inflater.inflate(R.layout.item_ad, parent, false)
            holder = AdViewHolder(v)
        }

        return holder
    }

    override fun getItemCount(): Int {
        return if (showAds) {
            items.size + 1
        } else {
            items.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        if (viewType == typeContent) {
            if (holder is FacebookViewHolder) {
                // Rows after the ad sit one past their item: with adPosition 1, position 2 shows
                // items[1] and position 0 shows items[0].
                val item = if (position > adPosition && showAds) items[position - 1] else items[position]
                holder.bindData(item)
            }
        } else if (viewType == typeAd) {
            val facebookAd = adController.getBanner(AppConfig.squareFeedFacebook)
            bindAdViewHolder(holder, facebookAd)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return getItemViewTypeForIAP(showAds, position)
    }
}
