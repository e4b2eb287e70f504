/*
 * Tests three AppUtils helpers under Robolectric, one per test: removing news items with duplicate
 * titles, the one-hour update throttle, and colouring hashtags with spans. Each test builds its
 * input, calls the helper and checks what comes back.
 */
package de.sytevia.tifosi.util

import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import org.robolectric.RuntimeEnvironment
import com.amazonaws.amplify.generated.graphql.GetNewsItemsForAppIdQuery.GetNewsItemsForAppId
import de.sytevia.tifosi.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppUtilsTest {

    /**
     * The items differ only in title and source, and the url is built from the source, so two
     * items with the same title are still distinct objects.
     */
    private fun news(title: String, source: String) =
        GetNewsItemsForAppId("NewsItem", 0, "h96", source, title, "", "https://x.example/$source", null)

    @Test
    fun removeDuplicatesKeepsTheFirstItemOfEachTitleInOrder() {
        val first = news("Derby", "ndr.de")
        val other = news("Training", "kicker")
        val copy = news("Derby", "welt.de")
        // The copy shares only its title with the first item and is dropped, while the first two
        // items keep their order.
        assertEquals(listOf(first, other), AppUtils.removeDuplicates(listOf(first, other, copy)))
    }

    @Test
    fun shouldUpdateOnlyWhenTheLastUpdateIsOlderThanAnHour() {
        val now = System.currentTimeMillis()
        val minute = 60_000L
        // Zero, meaning no update yet, is far older than an hour. 61 minutes updates and 59 does
        // not; exactly 60 is not tested.
        assertTrue(AppUtils.shouldUpdate(0))
        assertTrue(AppUtils.shouldUpdate(now - 61 * minute))
        assertFalse(AppUtils.shouldUpdate(now - 59 * minute))
        assertFalse(AppUtils.shouldUpdate(now))
    }

    @Test
    fun colorTextColoursEachHashtagUpToTheNextSpace() {
        val context = RuntimeEnvironment.getApplication()
        val text = "Sieg! #H96 und #niemalsallein!"
        val coloured = AppUtils.colorText(text, context)
        val spans = coloured.getSpans(0, coloured.length, ForegroundColorSpan::class.java)
        // The span text is read back from the original string. The trailing "!" in
        // "#niemalsallein!" shows that a hashtag runs to the next space or the end of the text,
        // not just over word characters.
        assertEquals(listOf("#H96", "#niemalsallein!"),
            spans.map { text.substring(coloured.getSpanStart(it), coloured.getSpanEnd(it)) })
        assertTrue(spans.all { it.foregroundColor == ContextCompat.getColor(context, R.color.hashtag) })

        assertEquals("", AppUtils.colorText(null, context).toString())
        // Any::class.java matches every span type, and 9 is the length of "ohne Tags", so a text
        // without '#' gets no span at all.
        assertEquals(0, AppUtils.colorText("ohne Tags", context).getSpans(0, 9, Any::class.java).size)
    }
}
