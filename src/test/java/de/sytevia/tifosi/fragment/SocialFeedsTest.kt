/*
 * Checks the social feed tabs in the News section. The Instagram tab appears only when Instagram
 * items were loaded before the section was built, which shifts the positions of the later tabs.
 * For each feed, the test opens its tab by title and checks the row count and the ad row at
 * position 1. It then checks the first row's counts, date, coloured hashtags and the link that a
 * tap opens. The Feed records and the dates map hold what each tab is expected to show.
 */
package de.sytevia.tifosi.fragment

import android.content.Intent
import android.net.Uri
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.amazonaws.amplify.generated.graphql.GetInstagramItemsForAppIdQuery
import de.sytevia.tifosi.R
import de.sytevia.tifosi.fragment.NewsTabs.AD
import de.sytevia.tifosi.network.RequestData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SocialFeedsTest {

    /** A feed tab: its row count with the ad row, its first row's texts by view id, the hashtags coloured there, its link. */
    private class Feed(val tab: String, val rows: Int, val texts: Map<Int, String>, val tagged: Int, val tags: List<String>, val link: String)

    /**
     * Facebook rows reuse the Instagram view ids and have one row fewer than the other feeds.
     */
    private val feeds = listOf(
        Feed("Instagram", 4, mapOf(R.id.tvInstagramLikes to "5120", R.id.tvInstagramComments to "143"),
            R.id.tvInstagramCaption, listOf("#H96KSC"), "https://insta.example/p/h96ksc"),
        Feed("Twitter", 4, mapOf(R.id.tvTwitterUser to "@96Fans", R.id.tvTwitterLikes to "1204", R.id.tvTwitterRetweets to "230"),
            R.id.tvTwitterText, listOf("#niemalsallein", "#H96"), "https://tw.example/96Fans/status/3"),
        Feed("Facebook", 3, mapOf(R.id.tvInstagramSource to "Hannover 96", R.id.tvInstagramLikes to "640", R.id.tvInstagramComments to "52"),
            R.id.tvInstagramCaption, listOf("#H96"), "https://fb.example/h96/posts/1"),
        Feed("YouTube", 4, mapOf(R.id.tvYoutubeTitle to "Pressekonferenz vor dem Heimspiel", R.id.tvYoutubeLikes to "143",
            R.id.tvYoutubeViewCount to "3120", R.id.tvYoutubeDuration to "12:47"),
            R.id.tvYoutubeTitle, emptyList(), "https://video.example/watch?v=h96pk"))

    /**
     * Facebook's date sits in the Instagram date view, in line with its other reused ids.
     */
    private val dates = mapOf("Instagram" to R.id.tvInstagramDate, "Twitter" to R.id.tvTwitterDate,
        "Facebook" to R.id.tvInstagramDate, "YouTube" to R.id.tvYoutubeDate)

    @Test
    fun instagramTabOnlyWithLoadedItems_feedsShowNewestFirstWithCountsDatesHashtagsAndOpenTheLink() {
        val activity = NewsTabs.start()
        assertEquals(listOf("Highlights", "Liga", "Presse", "Twitter", "Facebook", "YouTube"), NewsTabs.tabTitles(activity))

        // Instagram items loaded before the section is built bring its tab; the tab fetches anew.
        RequestData.instagramItems.add(GetInstagramItemsForAppIdQuery.GetInstagramItemsForAppId(
            "InstagramItem", 1, "h96", null, "alt", 0, 0, null, "https://insta.example/alt"))
        NewsTabs.reenter(activity)
        val titles = NewsTabs.tabTitles(activity)
        assertEquals(listOf("Highlights", "Liga", "Presse", "Instagram", "Twitter", "Facebook", "YouTube"), titles)

        for (feed in feeds) {
            // Tabs are found by title, because positions depend on whether the Instagram tab is
            // present.
            val fragment = NewsTabs.open(activity, titles.indexOf(feed.tab))
            assertEquals(feed.tab, feed.rows, fragment.itemsRecyclerView.adapter!!.itemCount)
            // Every feed has its ad row at position 1. Its text is gathered from coCard, or from
            // all of the row's text views if coCard is not a TextView.
            assertEquals(feed.tab, AD, NewsTabs.text(NewsTabs.row(fragment, 1), R.id.coCard))
            val first = NewsTabs.row(fragment, 0)
            feed.texts.forEach { (id, text) -> assertEquals(feed.tab, text, NewsTabs.text(first, id)) }
            assertTrue(feed.tab, NewsTabs.text(first, dates.getValue(feed.tab)).contains("2020"))

            val tagged = first.findViewById<TextView>(feed.tagged).text
            // Text that is not Spanned gives an empty list, which is what YouTube's empty tag list
            // expects.
            val coloured = (tagged as? Spanned)?.getSpans(0, tagged.length, ForegroundColorSpan::class.java).orEmpty()
                .map { tagged.subSequence((tagged as Spanned).getSpanStart(it), tagged.getSpanEnd(it)).toString() }
            assertEquals(feed.tab, feed.tags, coloured)

            // Tapping the first row starts an ACTION_VIEW intent for that item's link.
            first.performClick()
            val opened = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, opened.action)
            assertEquals(Uri.parse(feed.link), opened.data)
        }
    }
}
