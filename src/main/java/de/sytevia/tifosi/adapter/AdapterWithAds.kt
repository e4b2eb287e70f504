package de.sytevia.tifosi.adapter

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * Base for feeds that place one ad row among the content rows.
 */
abstract class AdapterWithAds : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Row index of the ad; with the default of 1 the ad sits after the first content item.
     */
    open val adPosition: Int = 1
    val typeContent: Int = 0
    val typeAd: Int = 1

    fun getItemViewTypeForIAP(showAds: Boolean, position: Int): Int {
        // The ad type is returned only when ads are shown, so without ads every row is content.
        return if (position == adPosition && showAds) typeAd else typeContent
    }

    fun bindAdViewHolder(holder: RecyclerView.ViewHolder, adObject: View) {
        val adHolder = holder as AdViewHolder
        adHolder.adFrame?.removeAllViews()
        // The ad was already attached to an ad container
        if (adObject.parent != null) {
            (adObject.parent as FrameLayout).removeAllViews()
        }
        // Add the banner ad to the ad view.
        adHolder.adFrame?.addView(adObject)
    }
}
