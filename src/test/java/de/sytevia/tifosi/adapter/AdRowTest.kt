/*
 * Binds every row of the news, league news and Twitter adapters by hand against one RecyclerView
 * parent and reads one text per row, where NewsTabs.text gives the AD marker for the ad row. The
 * tests check where the ad row sits, that later items shift back by one, and that the flag false
 * leaves the ad out. They also check that the tab at index 2 lists no ad once the lifetime
 * purchase is stored.
 */
package de.sytevia.tifosi.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.amazonaws.amplify.generated.graphql.GetNewsItemsForAppIdQuery.GetNewsItemsForAppId
import com.amazonaws.amplify.generated.graphql.GetTwitterItemsForAppIdQuery.GetTwitterItemsForAppId
import de.sytevia.tifosi.Prefs
import de.sytevia.tifosi.R
import de.sytevia.tifosi.TifosiApp
import de.sytevia.tifosi.fragment.NewsTabs
import de.sytevia.tifosi.fragment.NewsTabs.AD
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdRowTest {

    private val app = RuntimeEnvironment.getApplication() as TifosiApp
    private val parent = RecyclerView(app).apply { layoutManager = LinearLayoutManager(app) }

    /** Each row as the adapter binds it: the text of view [id], or the ad's own text. */
    private fun rows(adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>, id: Int) = (0 until adapter.itemCount).map {
        val holder = adapter.createViewHolder(parent, adapter.getItemViewType(it))
        adapter.bindViewHolder(holder, it)
        NewsTabs.text(holder.itemView, id)
    }

    /**
     * Only the title varies between the items; every other constructor field is fixed.
     */
    private fun news(vararg titles: String) = titles.map { GetNewsItemsForAppId("NewsItem", 0, "h96", "kicker", it, "", null, null) }

    @Test
    fun adRowSitsAtItsPositionAndLaterRowsShiftBackByOne() {
        val ads = app.adController!!
        // Three items plus the ad give four rows: positions 0 and 1 hold items, position 2 holds
        // the ad, and position 3 shows item 2, shifted back by one.
        assertEquals(listOf("a", "b", AD, "c"), rows(NewsItemAdapter(news("a", "b", "c"), ads, true), R.id.tvNewsTitle))
        // With only one item, the ad still comes after it, at position 1.
        assertEquals(listOf("a", AD), rows(NewsItemAdapter(news("a"), ads, true), R.id.tvNewsTitle))
        assertEquals(listOf("a", "b", "c"), rows(NewsItemAdapter(news("a", "b", "c"), ads, false), R.id.tvNewsTitle))
        assertEquals(listOf("a", "b", AD, "c"), rows(LeagueNewsItemAdapter(news("a", "b", "c"), ads, true), R.id.tvNewsTitle))

        val tweets = listOf("x", "y", "z").map { GetTwitterItemsForAppId("TwitterItem", "h96", 0, 0, 0, null, null, "u", null, it) }
        // The Twitter adapter puts its ad at position 1 instead, so x comes first, then the ad,
        // then y and z shifted back.
        assertEquals(listOf("x", AD, "y", "z"), rows(TwitterItemAdapter(tweets, ads, true), R.id.tvTwitterText))
    }

    @Test
    fun pressHasNoAdRowOnceNoAdsIsBought() {
        Prefs(app).purchasedLifetimeNoAds = true
        // The flag is stored before NewsTabs starts the screen, so the adapter of tab 2 is built
        // already knowing about the purchase.
        val press = NewsTabs.open(NewsTabs.start(), 2)
        assertEquals(7, press.itemsRecyclerView.adapter!!.itemCount)
        assertEquals(false, AD in NewsTabs.rows(press, R.id.tvNewsTitle))
    }
}
