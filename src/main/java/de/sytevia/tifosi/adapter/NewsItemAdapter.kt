/*
 * Lists news items with one optional ad row. The ad slot is fixed at construction from the list
 * size, and getItemViewType delegates to the base class helper. onCreateViewHolder picks the news
 * or ad layout, and onBindViewHolder turns the row position into a list index or binds the general
 * news banner. The class is open so a subclass can reuse all of this and replace only the binding.
 */
package de.sytevia.tifosi.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.amazonaws.amplify.generated.graphql.GetNewsItemsForAppIdQuery

import de.sytevia.tifosi.AppConfig
import de.sytevia.tifosi.R
import de.sytevia.tifosi.ads.AATKitWrapper

/**
 * Adapter to provide access to the News-Items
 */
open class NewsItemAdapter(private val items: List<GetNewsItemsForAppIdQuery.GetNewsItemsForAppId>, private val adController: AATKitWrapper, private val showAds: Boolean) : AdapterWithAds() {
    /**
     * Final, so subclasses read this same computed slot in their own index mapping.
     */
    final override val adPosition: Int

    init {
        // Lists with zero or one item get 1, and all longer lists get 2. For example, 5 items give
        // adPosition 2, so with ads on, positions 3 to 5 bind items 2 to 4.
        adPosition = if (items.size < 2) {
            1
        } else {
            2
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == typeContent) {
            val v = inflater.inflate(R.layout.item_news, parent, false)
            return NewsViewHolder(v)
        }

        val v = inflater.inflate(R.layout.item_ad, parent, false)
        return AdViewHolder(v)
    }


    override fun getItemCount(): Int {
        // Adds one row for the ad only when ads are shown.
        return if (showAds) items.size + 1 else items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = getItemViewType(position)

        if (type == typeContent) {
            if (holder is NewsViewHolder) {

                val index = if (position > adPosition && showAds) {
                    position - 1
                } else {
                    position
                }

                holder.bindData(items[index])
            }

        } else if (type == typeAd) {
            bindAdViewHolder(holder, adController.getBanner(AppConfig.squareFeedNews))
        }
    }


    override fun getItemViewType(position: Int): Int {
        return getItemViewTypeForIAP(showAds, position)
    }

}
