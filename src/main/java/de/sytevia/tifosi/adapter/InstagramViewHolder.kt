/*
 * Binds one Instagram item to a card row: tapping the card opens the item's link, and the text
 * fields, counts and image are set from the item. Unlike the Facebook holder, it hides the source
 * line when there is no source.
 */
package de.sytevia.tifosi.adapter

import android.content.Intent
import android.net.Uri
import android.text.format.DateUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.amazonaws.amplify.generated.graphql.GetInstagramItemsForAppIdQuery
import com.squareup.picasso.Picasso
import de.sytevia.tifosi.R
import de.sytevia.tifosi.util.AppUtils

class InstagramViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val coCard: CardView = itemView.findViewById(R.id.coCard)
    private val tvInstagramDate: TextView = itemView.findViewById(R.id.tvInstagramDate)
    private val tvInstagramSource: TextView = itemView.findViewById(R.id.tvInstagramSource)
    private val tvInstagramCaption: TextView = itemView.findViewById(R.id.tvInstagramCaption)
    private val tvInstagramLikes: TextView = itemView.findViewById(R.id.tvInstagramLikes)
    private val tvInstagramComments: TextView = itemView.findViewById(R.id.tvInstagramComments)
    private val ivInstagramImage: ImageView = itemView.findViewById(R.id.ivInstagramImage)

    fun bindData(item: GetInstagramItemsForAppIdQuery.GetInstagramItemsForAppId) {
        coCard.setOnClickListener() {
            itemView.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(item.link())))
        }
        // pub_date is taken as seconds and turned into milliseconds, and the span is shown in
        // minute steps against the current time.
        tvInstagramDate.text = DateUtils.getRelativeTimeSpanString(item.pub_date() * DateUtils.SECOND_IN_MILLIS, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS)
        // Null and empty sources both hide the line; GONE also frees its space in the layout.
        if(item.source().isNullOrEmpty()) {
            tvInstagramSource.visibility = View.GONE
        } else {
            // Set back to VISIBLE because a recycled holder may still be hidden from an earlier
            // item that had no source.
            tvInstagramSource.visibility = View.VISIBLE
            tvInstagramSource.text = item.source()
        }
        tvInstagramCaption.text = AppUtils.colorText(item.caption(), itemView.context)
        tvInstagramLikes.text = item.likes_count().toString()
        tvInstagramComments.text = item.comments_count().toString()
        Picasso.get().load(item.image_url()).into(ivInstagramImage)
    }
}
