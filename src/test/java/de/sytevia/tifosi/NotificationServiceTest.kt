/*
 * Feeds RemoteMessages carrying a source and a title into a newly set up NotificationService, then
 * checks what NotificationManager holds. The first test mixes an enabled source, a disabled one
 * and an unknown one, then follows the single notification's content intent back into
 * MainActivity. The second test runs all sources on and then each source alone, checking that each
 * source posts under its own id.
 */
package de.sytevia.tifosi

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.RemoteMessage
import de.sytevia.tifosi.fragment.SectionNewsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Push messages become notifications per source; a tap brings back News. */
@RunWith(RobolectricTestRunner::class)
class NotificationServiceTest {

    private val app = RuntimeEnvironment.getApplication()
    private val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    /**
     * Source names in filter index order; the loop below passes the same index to
     * setSourceVisibilityState.
     */
    private val sources = AppConfig.getAllSourcesAsArray(app)

    /**
     * Each call builds and starts a new service instance, so messages share only what is kept
     * outside that instance.
     */
    private fun receive(source: String, title: String) =
        Robolectric.setupService(NotificationService::class.java)
            .onMessageReceived(RemoteMessage(mapOf("key-source" to source, "key-title" to title)))

    @Test
    fun messageOfEnabledSourceNotifiesAndTapReturnsToNews() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val navigation = activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)
        // Moves away from News first, so the return to News after the tap has to come from the
        // intent.
        navigation.selectedItemId = R.id.sectionSettingsFragment
        shadowOf(Looper.getMainLooper()).idle()

        // Only kicker is on and WELT is off, and the unknown source matches none of them, so
        // kicker's message must be the only one that posts.
        Prefs(app).kickerNotifications = true
        Prefs(app).WELTNotifications = false
        receive(app.getString(R.string.pref_push_welt), "Abgeschaltet")
        receive("unbekannt.de", "Unbekannt")
        receive(app.getString(R.string.pref_push_kicker), "Sieg in der Nachspielzeit")

        // single() fails on zero notifications or on several, so the disabled source and the
        // unknown one must post nothing.
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("Sieg in der Nachspielzeit", notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString())
        assertEquals("kicker", notification.extras.getCharSequence(Notification.EXTRA_TITLE_BIG).toString())
        // The channel the notification names must exist, since Android 8 and later require a
        // channel for posting.
        assertNotNull(manager.getNotificationChannel(notification.channelId))

        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component!!.className)
        // newIntent delivers the tap to the running activity, as a tap reaching an existing
        // MainActivity would.
        controller.newIntent(tap)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.sectionNewsFragment, navigation.selectedItemId)
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!
        assertTrue(host.childFragmentManager.primaryNavigationFragment is SectionNewsFragment)
    }

    @Test
    fun eachSourceFollowsItsOwnPushSettingUnderItsOwnId() {
        // All sources on, then each source alone: each branch reads its own flag and posts under
        // its own id, where a second message of the source replaces the first.
        for (only in listOf(-1) + sources.indices) {
            // Clears the previous round's notifications so that the counts below see only this
            // round.
            manager.cancelAll()
            val on = sources.indices.filter { only == -1 || it == only }
            sources.indices.forEach { AppConfig.setSourceVisibilityState(app, it, it in on) }
            sources.forEach { receive(it, "erste") }
            sources.forEach { receive(it, "zweite") }
            val shown = shadowOf(manager).allNotifications
            // Each enabled source gets two messages but must show only one notification, because
            // the second replaces the first under the same id.
            assertEquals(on.size, shown.size)
            assertEquals(on.map { sources[it] }.toSet(),
                shown.map { it.extras.getCharSequence(Notification.EXTRA_TITLE_BIG).toString() }.toSet())
            // Every text shown must come from the second message, which proves the replacement
            // rather than a second post.
            assertTrue(shown.all { it.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString() == "zweite" })
        }
    }
}
