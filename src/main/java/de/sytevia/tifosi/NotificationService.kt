/*
 * Receives push data messages and turns the allowed ones into system notifications.
 * onMessageReceived compares the message's source value with source names from string resources,
 * then checks that source's switch in Prefs. If the switch is on, it sets the shared
 * notificationId field and calls createNotification, which reads that field. A message whose
 * source matches no branch, or whose switch is off, produces nothing.
 */
package de.sytevia.tifosi

import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import de.sytevia.tifosi.util.NotificationUtils

class NotificationService : FirebaseMessagingService() {

    /**
     * Holds the id for the next notification. It must be set before createNotification runs,
     * because that method takes the id from here rather than as an argument.
     */
    private var notificationId: Int = 0

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Both values are null when the key is missing, and a null source equals none of the
        // resource strings, so no branch runs.
        val source = remoteMessage.data["key-source"]
        val title = remoteMessage.data["key-title"]

        // Branches are tried in order and the first equal string wins, so two resources with the
        // same text would both go to the earlier branch.
        when {
            source == getString(R.string.pref_push_kicker) -> {
                /* allow for change to message to kicker when kicker notifications are allowed, user
                should be able to disable push these notifications in the preferences
                 */
                if (Prefs(applicationContext).kickerNotifications) {
                    // Each source has its own fixed id, so a new message from the same source
                    // replaces that source's previous notification instead of adding another.
                    notificationId = 9612301
                    createNotification(source, title)
                }
            }
            source == getString(R.string.pref_push_96freunde) -> {
                if (Prefs(applicationContext).freunde96Notifications) {
                    notificationId = 9653302
                    createNotification(source, title)
                }
            }
            source == getString(R.string.pref_push_sport_buzzer) -> {
                if (Prefs(applicationContext).sportbuzzerNotification) {
                    notificationId = 9653303
                    createNotification(source, title)
                }
            }
            source == getString(R.string.pref_push_ndr) -> {
                if (Prefs(applicationContext).NDRNotifications) {
                    notificationId = 9653304
                    createNotification(source, title)
                }
            }
            source == getString(R.string.pref_push_sportbild) -> {
                if (Prefs(applicationContext).sportbildNotifications) {
                    notificationId = 9653305
                    createNotification(source, title)
                }
            }
            source == getString(R.string.pref_push_mein_sport_podcast) -> {
                if (Prefs(applicationContext).sportpodcastNotifications) {
                    notificationId = 9653306
                    createNotification(source, title)
                }
            }
            source == getString(R.string.pref_push_welt) -> {
                if (Prefs(applicationContext).WELTNotifications) {
                    notificationId = 9653307
                    createNotification(source, title)
                }
            }
            source == getString(R.string.pref_push_hannover_news) -> {
                if (Prefs(applicationContext).hannover96Notifications) {
                    notificationId = 9653308
                    createNotification(source, title)
                }
            }
        }
    }

    /**
     * Title and source go to NotificationUtils exactly as received, nulls included.
     */
    private fun createNotification(source: String?, title: String?) {
        val androidChannelNotification =
            NotificationUtils.getAndroidChannelNotification(applicationContext, title, source)

        // Get an instance of the NotificationManager service
        val notificationManager = NotificationManagerCompat.from(this)

        // Issue the notification.
        notificationManager.notify(notificationId, androidChannelNotification.build())
    }
}
