/*
 * Binds one YouTube item from the GraphQL query to a card. It shows source, publish time relative
 * to now, an HTML-rendered title, like, view and duration values as text, and a thumbnail loaded
 * through Picasso. Tapping the card opens the item's link with an ACTION_VIEW intent. Every bind
 * overwrites all these fields and the click listener, so a recycled card never keeps data from the
 * item it held before.
 */
package de.sytevia.tifosi.adapter

import android.content.Intent
import android.net.Uri
import android.text.Html
import android.text.format.DateUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.amazonaws.amplify.generated.graphql.GetYoutubeItemsForAppIdQuery
import com.squareup.picasso.Picasso
import de.sytevia.tifosi.R

class YoutubeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val coCard: CardView = itemView.findViewById(R.id.coCard)
    private val tvYoutubeSource: TextView = itemView.findViewById(R.id.tvYoutubeSource)
    private val tvYoutubeDate: TextView   = itemView.findViewById(R.id.tvYoutubeDate)
    private val tvYoutubeLikes: TextView  = itemView.findViewById(R.id.tvYoutubeLikes)
    private val tvYoutubeViewCount: TextView = itemView.findViewById(R.id.tvYoutubeViewCount)
    private val tvYoutubeDuration: TextView  = itemView.findViewById(R.id.tvYoutubeDuration)
    private val tvYoutubeTitle: TextView  = itemView.findViewById(R.id.tvYoutubeTitle)
    private val ivYoutubeImage: ImageView = itemView.findViewById(R.id.ivYoutubeImage)

    fun bindData(item: GetYoutubeItemsForAppIdQuery.GetYoutubeItemsForAppId) {
        // The lambda captures the item passed to this bind, so the tap opens the link of the video
        // shown now.
        coCard.setOnClickListener {
            val i = Intent(Intent.ACTION_VIEW, Uri.parse(item.link()))
            itemView.context.startActivity(i)
        }
        // pub_date is treated as seconds and converted to milliseconds. Times are reported at
        // minute resolution or coarser, e.g. something like "2 hours ago".
        tvYoutubeDate.text = DateUtils.getRelativeTimeSpanString(item.pub_date() * DateUtils.SECOND_IN_MILLIS, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS)
        tvYoutubeSource.text = item.source()
        // Parsing the title as HTML lets entities and markup in it be rendered instead of shown as
        // raw text.
        tvYoutubeTitle.text = Html.fromHtml(item.title())
        tvYoutubeLikes.text = item.like_count().toString()
        tvYoutubeViewCount.text = item.view_count().toString()
        // The duration is printed exactly as its toString gives it, with no formatting into
        // minutes and seconds here.
        tvYoutubeDuration.text = item.duration().toString()
        Picasso.get().load(item.image_url()).into(ivYoutubeImage)
    }
}
