/*
 * Binds one Facebook item to a card row: tapping the card opens the item's link, and the bind
 * fills the date, source, caption, counts and image. bindData sets every field and the click
 * listener again on each call, so a recycled holder shows only the newest item.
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
import com.amazonaws.amplify.generated.graphql.GetFacebookItemsForAppIdQuery
import com.squareup.picasso.Picasso
import de.sytevia.tifosi.R
import de.sytevia.tifosi.util.AppUtils

class FacebookViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val coCard: CardView = itemView.findViewById(R.id.coCard)
    private val tvInstagramDate: TextView = itemView.findViewById(R.id.tvInstagramDate)
    private val tvInstagramSource: TextView = itemView.findViewById(R.id.tvInstagramSource)
    var tvInstagramCaption: TextView = itemView.findViewById(R.id.tvInstagramCaption)
    var tvInstagramLikes: TextView = itemView.findViewById(R.id.tvInstagramLikes)
    var tvInstagramComments: TextView = itemView.findViewById(R.id.tvInstagramComments)
    var ivInstagramImage: ImageView = itemView.findViewById(R.id.ivInstagramImage)

    fun bindData(item: GetFacebookItemsForAppIdQuery.GetFacebookItemsForAppId) {
        // The listener captures this item, so the card opens the link of the item bound last.
        coCard.setOnClickListener() {
            itemView.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(item.link())))
        }
        // pub_date is in seconds; multiplying by SECOND_IN_MILLIS gives milliseconds in Long, e.g.
        // 1,600,000,000 becomes 1,600,000,000,000 without Int overflow.
        tvInstagramDate.text = DateUtils.getRelativeTimeSpanString(item.pub_date() * DateUtils.SECOND_IN_MILLIS, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS)
        tvInstagramSource.text = item.source()
        tvInstagramCaption.text = AppUtils.colorText(item.caption(), itemView.context)
        tvInstagramLikes.text = item.like_count().toString()
        tvInstagramComments.text = item.comment_count().toString()
        // Picasso loads the image off the main thread and sets it into the view when it is ready.
        Picasso.get().load(item.image_url()).into(ivInstagramImage)
    }
}
