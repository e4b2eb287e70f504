/*
 * Checks, under Robolectric, that AppConfig keeps one index per news source across its name list,
 * its stored on/off state, its enabled list and its Firebase push topic. Starting with all eight
 * sources on, the loop turns one source off at a time, resubscribes and compares every view of
 * that state. It then turns the source back on, so each round starts from all on.
 */
package de.sytevia.tifosi

import org.robolectric.RuntimeEnvironment
import com.google.firebase.messaging.FirebaseMessaging
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppConfigSourcesTest {

    /**
     * Expected push topic per index, in the order of getAllSourcesAsArray, so topics[i] must line
     * up with names[i]; for example, index 2 is kicker_new.
     */
    private val topics = listOf("sportbuzzer_new", "96freunde.de_new", "kicker_new", "meinsportpodcast_new",
        "ndr.de_new", "hannover96.de_new", "welt.de_new", "sportbild.de_new")

    /** The filter dialog's index i is source i everywhere: its name, state, the enabled list, its topic. */
    @Test
    fun sourceIndexMatchesItsNameStateEnabledListAndPushTopic() {
        val context = RuntimeEnvironment.getApplication() as TifosiApp
        val names = AppConfig.getAllSourcesAsArray(context).toList()
        assertEquals(8, names.size)
        // A fresh app is expected to have every source enabled, so the enabled list equals the
        // full name list.
        assertEquals(names, AppConfig.getEnabledSources(context))
        names.indices.forEach { AppConfig.setSourceVisibilityState(context, it, true) }

        for (i in names.indices) {
            AppConfig.setSourceVisibilityState(context, i, false)
            AppConfig.subscribeToChannels(context)
            assertEquals(names - names[i], AppConfig.getEnabledSources(context))
            assertEquals(names.indices.map { it != i }, AppConfig.getSourcesEnabledStateAsArray(context).toList())
            assertEquals((topics - topics[i]).toSet(), FirebaseMessaging.getInstance().subscribedTopics)
            AppConfig.setSourceVisibilityState(context, i, true)
        }
        // A null context is expected to give an empty list rather than throw.
        assertEquals(emptyList<String>(), AppConfig.getEnabledSources(null))
    }
}
