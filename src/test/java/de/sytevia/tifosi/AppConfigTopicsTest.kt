/*
 * Checks that subscribeToChannels leaves exactly one topic subscribed when exactly one source is
 * enabled, for each of the eight indices in turn.
 */
package de.sytevia.tifosi

import com.google.firebase.messaging.FirebaseMessaging
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Push topics: each source of the filter/settings index has its own topic. */
@RunWith(RobolectricTestRunner::class)
class AppConfigTopicsTest {

    @Test
    fun eachSourceSubscribesOnlyItsOwnTopic() {
        val app = RuntimeEnvironment.getApplication()
        // In the order of AppConfig.getAllSourcesAsArray.
        val topics = listOf("sportbuzzer_new", "96freunde.de_new", "kicker_new", "meinsportpodcast_new",
            "ndr.de_new", "hannover96.de_new", "welt.de_new", "sportbild.de_new")
        for (only in topics.indices) {
            // Every index is set in each round, so the state of the previous round cannot leak in;
            // for example, only = 3 leaves just meinsportpodcast_new on.
            topics.indices.forEach { AppConfig.setSourceVisibilityState(app, it, it == only) }
            AppConfig.subscribeToChannels(app)
            // This compares sets, so a topic still subscribed from an earlier round would fail it.
            assertEquals(setOf(topics[only]), FirebaseMessaging.getInstance().subscribedTopics)
        }
    }
}
