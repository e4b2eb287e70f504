/*
 * Lists match items in a RecyclerView with one optional ad row at a position the caller chooses.
 * Row type comes from the shared helper in the base class, and onCreateViewHolder inflates the
 * match or ad layout for that type. onBindViewHolder then maps the row position back to a list
 * index before binding, or fills the ad row with the banner for the given placementId.
 */
package de.sytevia.tifosi.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import de.sytevia.tifosi.R
import de.sytevia.tifosi.ads.AATKitWrapper
import de.sytevia.tifosi.model.MatchItem

/**
 * Adapter to provide access to the Match-Items
 */
class MatchItemAdapter(private val items: List<MatchItem>,
                       private val adController: AATKitWrapper,
                       private val placementId: Int,
                       pos: Int,
                       private val showAds: Boolean) : AdapterWithAds() {
    /**
     * Taken straight from the constructor, and also used as the cut-off past which binding shifts
     * indices down by one.
     */
    override val adPosition: Int = pos

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == typeContent) {
            val v = inflater.inflate(R.layout.item_match, parent, false)
            return MatchItemViewHolder(v)
        }

        // Any view type other than content falls through to the ad layout.
        val v = inflater.inflate(R.layout.item_ad, parent, false)
        return AdViewHolder(v)
    }

    override fun getItemCount(): Int {
        // Adds one row for the ad only when ads are shown, so 10 matches give 11 rows.
        return if (showAds) items.size + 1 else items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = getItemViewType(position)

        if (type == typeContent) {
            if (holder is MatchItemViewHolder) {

                // Skips the ad row. For example, with adPosition 4 and ads on, position 5 binds
                // items[4].
                val index = if (position > adPosition && showAds) {
                    position - 1
                } else {
                    position
                }

                holder.bindData(items[index])
            }

        } else if (type == typeAd) {
            bindAdViewHolder(holder, adController.getBanner(placementId))
        }
    }

    override fun getItemViewType(position: Int): Int {
        return getItemViewTypeForIAP(showAds, position)
    }
}
