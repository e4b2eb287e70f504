/*
 * Checks two News tabs, Highlights at pager position 0 and Liga at position 1, through one shared
 * helper, and adds a third test for fetching again once stored items are stale or gone. Each test
 * starts MainActivity through NewsTabs, opens tabs on the pager, and reads both the rows and the
 * fetch times kept in Prefs. The helper's second pass depends on NewsTabs.reenter building the
 * section anew, so the kept list, not a new request, has to fill it.
 */
package de.sytevia.tifosi.fragment

import android.widget.TextView
import de.sytevia.tifosi.Prefs
import de.sytevia.tifosi.R
import de.sytevia.tifosi.fragment.NewsTabs.AD
import de.sytevia.tifosi.network.RequestData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LeagueAndHighlightsTest {

    /** Opens the tab: its info dialog once, its rows; built anew within the hour: no dialog, no request. */
    private fun infoOnceAndKeptForAnHour(tab: Int, info: Int, id: Int, rows: List<String>, fetched: (Prefs) -> Long) {
        val activity = NewsTabs.start()
        // Dialogs already shown are counted first, so each check measures only what opening this
        // tab adds. The count still being shown + 1 after reentering proves the info dialog came
        // only once.
        val shown = ShadowDialog.getShownDialogs().size
        val fragment = NewsTabs.open(activity, tab)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size)
        assertEquals(activity.getString(info), dialog.findViewById<TextView>(android.R.id.message).text.toString())
        dialog.dismiss()
        assertEquals(rows, NewsTabs.rows(fragment, id))
        // The fetch time is read after the first open. If it is unchanged after reentering, no new
        // request wrote a newer stamp.
        val stamp = fetched(Prefs(activity))

        NewsTabs.reenter(activity)
        val again = NewsTabs.open(activity, tab)
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size)
        assertEquals(stamp, fetched(Prefs(activity)))
        assertEquals(rows, NewsTabs.rows(again, id))
    }

    @Test
    fun leagueNewsShowsInfoOnceAndKeepsItsItemsForAnHour() = infoOnceAndKeptForAnHour(1,
        R.string.new_tabs_league_news_info_dialog_message, R.id.tvNewsTitle,
        listOf("Kiel bleibt ungeschlagen", "Nordderby ausverkauft", AD, "Braunschweig sucht die Abwehr")) { it.lastUpdateLeagueNews }

    @Test
    fun highlightsShowInfoOnceAndKeepTheirItemsForAnHour() = infoOnceAndKeptForAnHour(0,
        R.string.new_tabs_highlights_info_dialog_message, R.id.tvYoutubeTitle,
        listOf("Braunschweig - Paderborn: alle Tore", AD, "Sandhausen - HSV: alle Tore", "Fürth - Braunschweig: alle Tore")) { it.lastUpdateHighlights }

    @Test
    fun itemsOlderThanAnHourOrNoneKeptAreFetchedAgain() {
        val activity = NewsTabs.start()
        val prefs = Prefs(activity)
        // This is 61 minutes back, one minute past the hour that items are kept, so League news
        // counts as stale.
        val hourAndMinuteAgo = System.currentTimeMillis() - 61 * 60_000L
        prefs.lastUpdateLeagueNews = hourAndMinuteAgo
        // Emptying the kept highlight items leaves nothing to reuse, so Highlights has to fetch
        // even though its stamp is recent.
        RequestData.highlightItems.clear()
        val highlightsFetched = prefs.lastUpdateHighlights

        NewsTabs.reenter(activity)
        // Four rows means three items plus the ad row, the same shape as the lists in the tests
        // above.
        assertEquals(4, NewsTabs.rows(NewsTabs.open(activity, 1), R.id.tvNewsTitle).size)
        assertEquals(4, NewsTabs.rows(NewsTabs.open(activity, 0), R.id.tvYoutubeTitle).size)
        // Both stamps only grow when a fetch has run, so strictly greater values prove that each
        // tab fetched.
        assertTrue(prefs.lastUpdateLeagueNews > hourAndMinuteAgo)
        assertTrue(prefs.lastUpdateHighlights > highlightsFetched)
    }
}
