/*
 * Binds one Twitter item from the GraphQL query to a card. Avatar and post image load through
 * Picasso, the creation time is shown relative to now, and the text is passed through
 * AppUtils.colorText. Like and retweet counts appear as plain numbers, and tapping the card opens
 * the item's link with an ACTION_VIEW intent.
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
import com.amazonaws.amplify.generated.graphql.GetTwitterItemsForAppIdQuery
import com.squareup.picasso.Picasso
import de.sytevia.tifosi.R
import de.sytevia.tifosi.util.AppUtils

class TwitterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val coCard: CardView = itemView.findViewById(R.id.coCard)
    private val ivTwitterAvatar: ImageView = itemView.findViewById(R.id.ivTwitterAvatar)
    private val tvTwitterUser: TextView   = itemView.findViewById(R.id.tvTwitterUser)
    private val tvTwitterDate: TextView   = itemView.findViewById(R.id.tvTwitterDate)
    private val tvTwitterText: TextView   = itemView.findViewById(R.id.tvTwitterText)
    private val tvTwitterLikes: TextView  = itemView.findViewById(R.id.tvTwitterLikes)
    private val tvTwitterRetweets: TextView = itemView.findViewById(R.id.tvTwitterRetweets)
    private val ivTwitterPostImage: ImageView = itemView.findViewById(R.id.ivTwitterPostImage)

    fun bindData(item: GetTwitterItemsForAppIdQuery.GetTwitterItemsForAppId) {
        // The listener is replaced on every bind and captures this item, so a recycled card opens
        // the link of the item it now shows.
        coCard.setOnClickListener {
            val i = Intent(Intent.ACTION_VIEW, Uri.parse(item.link()))
            itemView.context.startActivity(i)
        }
        Picasso.get().load(item.avatar()).into(ivTwitterAvatar)
        // Prefixes the user name with @, e.g. user abc shows as @abc.
        tvTwitterUser.text = String.format("@%s", item.user())
        // created_at is treated as seconds and scaled to milliseconds. With MINUTE_IN_MILLIS as
        // the minimum resolution, a tweet 30 seconds old is reported in minutes, not seconds.
        tvTwitterDate.text = DateUtils.getRelativeTimeSpanString(item.created_at() * DateUtils.SECOND_IN_MILLIS, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS)
        tvTwitterText.text  = AppUtils.colorText(item.text(), itemView.context)
        tvTwitterLikes.text = item.favorite_count().toString()
        tvTwitterRetweets.text = item.retweet_count().toString()
        // Like the avatar, the post image is loaded asynchronously into an ImageView that may
        // already be showing the image of an earlier item.
        Picasso.get().load(item.image_url()).into(ivTwitterPostImage)
    }
}
