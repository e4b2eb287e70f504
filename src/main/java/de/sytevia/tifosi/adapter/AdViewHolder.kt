/*
 * Holds the frame in the ad row layout into which an ad view is placed.
 */
package de.sytevia.tifosi.adapter

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import de.sytevia.tifosi.R

class AdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var adFrame: FrameLayout? = itemView.findViewById(R.id.ad_view)
}
