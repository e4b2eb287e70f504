/*
 * Checks the Settings section's checkbox rows, the feedback mail and the privacy and imprint
 * links. Each Row ties together a checkbox, the clickable row around it, a Boolean in Prefs and,
 * for push rows, a messaging topic. The test seeds the preferences with alternating values, then
 * flips one row at a time. Boxes are compared right after each tap, but the stored flags,
 * subscribed topics and analytics switch are compared only after the pause. The order of rows
 * matters because the last one is analytics.
 */
package de.sytevia.tifosi.fragment

import android.content.Intent
import android.os.Build
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import de.sytevia.tifosi.MainActivity
import de.sytevia.tifosi.Prefs
import de.sytevia.tifosi.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.reflect.KMutableProperty1

/** The Settings section as the user reaches it from the bottom navigation. */
@RunWith(RobolectricTestRunner::class)
class SectionSettingsFragmentTest {

    /**
     * Holds a checkbox id, the id of its clickable row, a Prefs property, and the messaging topic
     * for push rows or null for the others.
     */
    private class Row(val box: Int, val row: Int, val pref: KMutableProperty1<Prefs, Boolean>, val topic: String? = null)

    /**
     * The last entry must stay the analytics row, because the checks below compare expected.last()
     * with the analytics switch.
     */
    private val rows = listOf(
        Row(R.id.cbPrefPushSportbuzzer, R.id.coPrefPushSportbuzzer, Prefs::sportbuzzerNotification, "sportbuzzer_new"),
        Row(R.id.cbPrefPush96Freunde, R.id.coPrefPush96Freunde, Prefs::freunde96Notifications, "96freunde.de_new"),
        Row(R.id.cbPrefPushKicker, R.id.coPrefPushKicker, Prefs::kickerNotifications, "kicker_new"),
        Row(R.id.cbPrefPushPodcast, R.id.coPrefPushPodcast, Prefs::sportpodcastNotifications, "meinsportpodcast_new"),
        Row(R.id.cbPrefPushNDR, R.id.coPrefPushNDR, Prefs::NDRNotifications, "ndr.de_new"),
        Row(R.id.cbPrefPushHannover96, R.id.coPrefPushHannover96, Prefs::hannover96Notifications, "hannover96.de_new"),
        Row(R.id.cbPrefPushWelt, R.id.coPrefPushWelt, Prefs::WELTNotifications, "welt.de_new"),
        Row(R.id.cbPrefPushSportbild, R.id.coPrefPushSportbild, Prefs::sportbildNotifications, "sportbild.de_new"),
        Row(R.id.cbPrefBrowser, R.id.coPrefBrowser, Prefs::useExternalBrowser),
        Row(R.id.cbPrefNewsPictures, R.id.coPrefNewsPictures, Prefs::loadNewsPictures),
        Row(R.id.cbPrefAnalytics, R.id.coPrefAnalytics, Prefs::allowAnalytics))

    @Test
    fun eachBoxShowsItsValueFlipsOnTapIsStoredOnLeavingAndTopicsAndAnalyticsFollow() {
        val app = RuntimeEnvironment.getApplication()
        val prefs = Prefs(app)
        /**
         * Values alternate starting with true: index 0 is true, index 1 is false, and so on.
         * Analytics at index 10 therefore starts as true.
         */
        val expected = rows.indices.map { it % 2 == 0 }.toMutableList()
        rows.forEachIndexed { i, r -> r.pref.set(prefs, expected[i]) }
        /**
         * Analytics is switched off up front, so the first check after pause passes only if the
         * screen applies the stored value.
         */
        FirebaseAnalytics.getInstance(app).setAnalyticsCollectionEnabled(false)

        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.sectionSettingsFragment
        shadowOf(Looper.getMainLooper()).idle()
        fun boxes() = rows.map { activity.findViewById<CheckBox>(it.box).isChecked }

        // One row at a time, so a row wired to another's box, flag or topic shows. Leaving is the
        // screen's pause (as when switching section or app); coming back shows the stored values.
        for (k in rows.indices) {
            assertEquals(expected, boxes())
            activity.findViewById<View>(rows[k].row).performClick()
            expected[k] = !expected[k]
            assertEquals(expected, boxes())

            controller.pause()
            assertEquals(expected, rows.map { it.pref.get(prefs) })
            // The subscribed topics must equal exactly those of push rows whose expected value is
            // true. Any extra or missing topic fails the check.
            assertEquals(rows.filterIndexed { i, r -> r.topic != null && expected[i] }.map { it.topic }.toSet(),
                FirebaseMessaging.getInstance().subscribedTopics)
            assertEquals(expected.last(), FirebaseAnalytics.getInstance(app).isAnalyticsCollectionEnabled)
            // Resuming shows the screen again before the next row is tapped, and the first assert
            // of the next round checks the values it shows.
            controller.resume()
        }

        // Feedback: a mail chooser whose text carries version, device and OS, in that order.
        activity.findViewById<View>(R.id.coPrefFeedback).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data!!.scheme)
        val text = mail.getStringExtra(Intent.EXTRA_TEXT)!!
        /**
         * The message text is passed as the assert message, so a failure prints the whole mail
         * body.
         */
        assertTrue(text, text.contains("App-Version: 1.0\nGerät: ${Build.MODEL}\nAndroid: ${Build.VERSION.RELEASE}"))

        // Privacy and imprint open their links.
        for ((row, path) in listOf(R.id.coPrefPrivacy to "/datenschutz-app/", R.id.coPrefAbout to "/impressum/")) {
            activity.findViewById<View>(row).performClick()
            val link = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, link.action)
            // Only the link's path is compared; its host is not checked.
            assertEquals(path, link.data!!.path)
        }
    }
}
