/*
 * Starts MainActivity twice in one process to check what happens on resume. The first start shows
 * the purchase info dialog, then the filter info dialog, and records an interstitial impression. A
 * second start, with an impression stored one hour earlier, adds no dialog and leaves the stored
 * time alone.
 */
package de.sytevia.tifosi

import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** On resume, the two info dialogs once each and the interstitial at most every 3 h. */
@RunWith(RobolectricTestRunner::class)
class MainActivityDialogsAndInterstitialTest {

    @Test
    fun firstStartShowsBothInfoDialogsAndTheInterstitialNextStartNeither() {
        val app = RuntimeEnvironment.getApplication()
        val prefs = Prefs(app)
        val before = System.currentTimeMillis()

        Robolectric.buildActivity(MainActivity::class.java).setup().pause().stop().destroy()
        // Order matters: the purchase info message is expected before the filter message.
        assertEquals(listOf(app.getString(R.string.iap_info_dialog_message), app.getString(R.string.filter_info_dialog_message)),
            ShadowDialog.getShownDialogs().map { it.findViewById<TextView>(android.R.id.message).text.toString() })
        // AATKit showed the interstitial and the wrapper stored when.
        assertTrue(prefs.lastAdImpression >= before)

        // One hour ago is inside the 3 h gap, so no interstitial may show and lastAdImpression
        // must keep exactly this value.
        val recent = System.currentTimeMillis() - 60 * 60 * 1000L
        prefs.lastAdImpression = recent
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // The count is still two because ShadowDialog keeps the dialogs of the first start, so any
        // new dialog would raise it.
        assertEquals(2, ShadowDialog.getShownDialogs().size)
        assertEquals(recent, prefs.lastAdImpression)
    }
}
