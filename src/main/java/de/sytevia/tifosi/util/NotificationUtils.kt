/*
 * Sets up a single high-importance notification channel and returns builders for notifications on
 * it that open MainActivity when tapped. Both methods use ANDROID_CHANNEL_ID, so createChannels
 * must run before a built notification is posted, because the builder only names the channel. The
 * returned builder is unbuilt, so the caller can add more settings, then build and post it.
 */
package de.sytevia.tifosi.util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import de.sytevia.tifosi.MainActivity
import de.sytevia.tifosi.R
import java.util.Random

class NotificationUtils {
    companion object {
        /**
         * The channel's ID, separate from its user-visible name, which comes from a string
         * resource.
         */
        private const val ANDROID_CHANNEL_ID = "TIFOSI.NEWS"
        fun createChannels(context: Context) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val androidChannel = NotificationChannel(ANDROID_CHANNEL_ID,
                    context.getString(R.string.default_notification_channel_id), NotificationManager.IMPORTANCE_HIGH)
            androidChannel.enableLights(true)
            androidChannel.enableVibration(true)
            androidChannel.lightColor = ContextCompat.getColor(context, R.color.hashtag)
            androidChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            // The channel's user-visible description is the resource string followed by " Push
            // Nachrichten".
            androidChannel.description = context.getString(R.string.default_notification_channel_id) + " Push Nachrichten"
            notificationManager.createNotificationChannel(androidChannel)
        }

        fun getAndroidChannelNotification(context: Context, title: String?, source: String?): NotificationCompat.Builder {
            val intent = Intent(context, MainActivity::class.java)
            // CLEAR_TOP with SINGLE_TOP reuses a running MainActivity and closes any activities
            // above it, instead of opening another copy.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            // The "notification" extra lets MainActivity tell that it was opened from a
            // notification.
            intent.putExtra("notification", true)
            // A random request code keeps separate notifications from sharing one PendingIntent.
            // If two codes happen to match, FLAG_UPDATE_CURRENT replaces the extras of the earlier
            // one.
            val pendingIntent = PendingIntent.getActivity(context, Random().nextInt(3497845), intent, PendingIntent.FLAG_UPDATE_CURRENT)

            val bigTextStyle = NotificationCompat.BigTextStyle()
            // The source becomes the expanded title and the title becomes the expanded body text.
            bigTextStyle.setBigContentTitle(source)
            bigTextStyle.bigText(title)
            return NotificationCompat.Builder(context, ANDROID_CHANNEL_ID)
                    .setStyle(bigTextStyle)
                    .setSmallIcon(R.drawable.ic_notify)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
        }
    }
}
