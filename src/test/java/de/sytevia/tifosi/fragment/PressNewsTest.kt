/*
 * Checks the Presse tab at pager position 2, which is also where MainActivity starts. It covers
 * the row order and contents, the source filter dialog behind the floating button, the button
 * hiding while scrolling, and where a tapped card leads. Every test starts through NewsTabs.start
 * and opens position 2. The shared titles list gives the expected text of every row, the ad row
 * included. The filter test needs the tab already loaded, because the list is rebuilt from those
 * items within a single looper pass.
 */
package de.sytevia.tifosi.fragment

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.messaging.FirebaseMessaging
import de.sytevia.tifosi.BrowserActivity
import de.sytevia.tifosi.Prefs
import de.sytevia.tifosi.R
import de.sytevia.tifosi.fragment.NewsTabs.AD
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PressNewsTest {

    /**
     * These are the rows in display order; the trailing comments name each row's source. The ad
     * row comes third, right after the second item, which makes eight rows in all.
     */
    private val titles = listOf(
        "Hannover 96 gewinnt Testspiel gegen Lübeck",        // Sportbuzzer
        "Heimspiel-Stimmung: 96 vor dem Sandhausen-Spiel",   // ndr.de (welt.de's older copy dropped)
        AD,
        "Trainingszeiten der Woche",                         // Hannover96.de
        "Transfergerüchte um 96-Stürmer",                    // sportbild.de
        "Podcast: Die Lage nach dem ersten Spieltag",        // meinsportpodcast.de
        "Kocak setzt gegen Sandhausen auf Stabilität",       // kicker
        "Auswärtsfahrt nach Kiel: alle Infos")               // 96freunde.de

    @Test
    fun pressIsNewestFirstWithoutDuplicatesInternIosOrUnknownSourcesWithAdAfterSecondItem() {
        val activity = NewsTabs.start()
        // The pager's current item is already 2 on start, so the Presse tab is the one the user
        // first sees.
        assertEquals(2, activity.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.pager).currentItem)
        val press = NewsTabs.open(activity, 2) as NewsFragment

        assertEquals(titles, NewsTabs.rows(press, R.id.tvNewsTitle))
        // The source label of row 1 confirms that the ndr.de copy of the shared story is the one
        // kept.
        assertEquals("ndr.de", NewsTabs.text(NewsTabs.row(press, 1), R.id.tvNewsSource))
    }

    @Test
    fun filterDialogStoresChoiceAndRebuildsListWithoutRequest_scrollingHidesAndShowsFab() {
        val activity = NewsTabs.start()
        val press = NewsTabs.open(activity, 2)
        val fab = press.requireView().findViewById<FloatingActionButton>(R.id.fab)
        assertEquals(View.VISIBLE, fab.visibility)

        fab.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val sources = dialog.listView
        // The dialog lists eight sources. Kicker sits at index 2 and is ticked before the click,
        // so the click below unticks it.
        assertEquals(8, sources.count)
        assertEquals("kicker", sources.getItemAtPosition(2))
        assertTrue(sources.isItemChecked(2))
        sources.performItemClick(sources.getChildAt(2), 2, 2L)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // One pass of the main looper, no time for an answer from the network: the list is rebuilt
        // from the items already loaded.
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(dialog.isShowing)
        // Turning a source off clears both its visibility flag and its notification flag, and
        // drops its messaging topic.
        assertFalse(Prefs(activity).kickerVisibility)
        assertFalse(Prefs(activity).kickerNotifications)
        assertFalse("kicker_new" in FirebaseMessaging.getInstance().subscribedTopics)
        // Removing the kicker title leaves seven rows, with the ad row still third.
        assertEquals(titles - "Kocak setzt gegen Sandhausen auf Stabilität", NewsTabs.rows(press, R.id.tvNewsTitle))

        val list = press.itemsRecyclerView
        list.scrollToPosition(0)
        shadowOf(Looper.getMainLooper()).idle()
        // Scrolling down by 200 px hides the button and scrolling back up by 100 px shows it
        // again. Idling for a second lets delayed work on the looper run before visibility is
        // read.
        list.scrollBy(0, 200)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(fab.visibility != View.VISIBLE)
        list.scrollBy(0, -100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.VISIBLE, fab.visibility)
    }

    @Test
    fun tappingCardOpensBrowserActivityOrExternalBrowser() {
        val activity = NewsTabs.start()
        val press = NewsTabs.open(activity, 2)
        // Each tap consumes the next started intent, so every call returns the intent that its own
        // click produced.
        fun tap(position: Int): Intent {
            NewsTabs.row(press, position).performClick()
            return shadowOf(activity).nextStartedActivity
        }

        val inApp = tap(0)
        assertEquals(BrowserActivity::class.java.name, inApp.component!!.className)
        // Building BrowserActivity from that intent shows whether the row's title and link were
        // handed over.
        val browser = Robolectric.buildActivity(BrowserActivity::class.java, inApp).setup().get()
        assertEquals(titles[0], browser.title)
        assertEquals("https://sportbuzzer.example/h96/test-luebeck",
            shadowOf(browser.findViewById<WebView>(R.id.webView)).lastLoadedUrl)

        // Hannover96.de is one of NewsViewHolder's sources for the external browser.
        val listed = tap(3)
        // Row 3 opens outside the app with ACTION_VIEW even though the external-browser setting is
        // still off.
        assertEquals(Intent.ACTION_VIEW, listed.action)
        assertEquals(Uri.parse("https://hannover96.example/training"), listed.data)

        // With the setting on, row 0, which opened in the app before, now goes to ACTION_VIEW as
        // well.
        Prefs(activity).useExternalBrowser = true
        val bySetting = tap(0)
        assertEquals(Intent.ACTION_VIEW, bySetting.action)
        assertEquals(Uri.parse("https://sportbuzzer.example/h96/test-luebeck"), bySetting.data)
    }
}
