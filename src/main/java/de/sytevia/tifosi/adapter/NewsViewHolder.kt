/*
 * Binds one news entry to a card: date, source, title, HTML description and an optional image,
 * plus a click handler that opens the link. The views are looked up on each bind. The preferences
 * are read during binding for images and again inside the click listener, so a change to the
 * browser setting applies to cards already on screen.
 */
package de.sytevia.tifosi.adapter

import android.content.Intent
import android.net.Uri
import android.text.Html
import android.view.View
import android.webkit.URLUtil
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.amazonaws.amplify.generated.graphql.GetNewsItemsForAppIdQuery
import com.squareup.picasso.Picasso

import de.sytevia.tifosi.BrowserActivity
import de.sytevia.tifosi.Prefs
import de.sytevia.tifosi.R
import de.sytevia.tifosi.util.AppUtils

class NewsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Items whose source matches one of these entries always open outside the app, whatever the
     * preference says.
     */
    private val externalBrowserSource: List<String> = listOf("tag24.de", "RPOnline","FC-Hansa.de", "Hannover96.de")

    fun bindData(item: GetNewsItemsForAppIdQuery.GetNewsItemsForAppId) {

        val coCard: CardView = itemView.findViewById(R.id.coCard)
        val tvNewsDate: TextView = itemView.findViewById(R.id.tvNewsDate)
        val tvNewsSource: TextView = itemView.findViewById(R.id.tvNewsSource)
        val tvNewsTitle: TextView = itemView.findViewById(R.id.tvNewsTitle)
        val tvNewsDescription: TextView = itemView.findViewById(R.id.tvNewsDescription)
        val ivNewsImage: ImageView = itemView.findViewById(R.id.ivNewsImage)


        coCard.setOnClickListener {

            // Evaluated at click time. The preference or a listed source sends the link to another
            // app via ACTION_VIEW, and every other item opens in BrowserActivity with url and
            // title extras.
            if (Prefs(itemView.context).useExternalBrowser || externalBrowserSource.contains(item.source())) {
                itemView.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(item.link())))
            } else {
                Intent(itemView.context, BrowserActivity::class.java).apply {
                    putExtra("url", item.link())
                    putExtra("title", item.title())
                    itemView.context.startActivity(this)
                }

            }
        }


        tvNewsDate.text = AppUtils.getDateTimeFromTimestamp(item.pub_date())
        // Title and description must be non-null, since the !! throws on null; both are trimmed
        // before display.
        tvNewsTitle.text = item.title()!!.trim()
        tvNewsDescription.text = Html.fromHtml(item.description()!!.trim())

        // The image shows only when the picture preference is on and the URL is valid. When it
        // shows, the description gets four lines instead of three.
        if (Prefs(itemView.context).loadNewsPictures &&
                URLUtil.isValidUrl(item.image_url())) {

            Picasso.get()
                    .load(item.image_url())
                    .into(ivNewsImage)

            ivNewsImage.visibility = View.VISIBLE
            tvNewsDescription.maxLines = 4
        } else {
            ivNewsImage.visibility = View.GONE
            tvNewsDescription.maxLines = 3
        }

        // Both branches set the label and the date visibility, because a recycled card may still
        // carry the other state. INVISIBLE keeps the date's space in the layout.
        if (item.source() == "intern" || item.source() == "intern-android") {
            tvNewsSource.text = "In eigener Sache"
            tvNewsDate.visibility = View.INVISIBLE
        } else {
            tvNewsSource.text = item.source()
            tvNewsDate.visibility = View.VISIBLE
        }

    }
}
