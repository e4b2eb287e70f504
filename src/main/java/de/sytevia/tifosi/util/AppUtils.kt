/*
 * Static helpers for the UI and app flow: date formatting, colouring hashtags in text, checking
 * connectivity, the feedback mail, ad gating and refresh timing, and removing duplicate news items
 * by title. shouldShowAd calls adsEnabled and internetConnectionAvailable, both of which read
 * Prefs. createFeedbackEmailTemplate builds the message and passes it to composeMail. colorText
 * relies on colorSpannable for each span.
 */
package de.sytevia.tifosi.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.format.DateUtils
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.amazonaws.amplify.generated.graphql.GetNewsItemsForAppIdQuery
import de.sytevia.tifosi.AppConfig
import de.sytevia.tifosi.Prefs
import de.sytevia.tifosi.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class AppUtils {
    companion object {

        /**
         * The result depends on the default locale, for example "05. Sep - 14:30 Uhr".
         */
        fun getDateTimeFromTimestamp(timestamp: Int): String {
            val simpleDateFormat = SimpleDateFormat("dd. MMM - HH:mm", Locale.getDefault())
            // The Int is seconds since the epoch; multiplying by the Long SECOND_IN_MILLIS avoids
            // Int overflow, e.g. 1600000000 * 1000 exceeds Int.MAX_VALUE.
            val date = Date(timestamp * DateUtils.SECOND_IN_MILLIS)
            return String.format("%s Uhr", simpleDateFormat.format(date))
        }

        /**
         * A null or empty text gives an empty SpannableString, so callers never get null back.
         */
        fun colorText(text: String?, context: Context): SpannableString {
            if (!TextUtils.isEmpty(text)) {
                val spannable = SpannableString(text)

                // Each hashtag is coloured up to the next space or the end of the text
                var hashPosition = text!!.indexOf("#", 0)
                while (hashPosition != -1) {

                    // For "go #team now" the hash is at 3 and the next space is at 8, so indices 3
                    // to 8 are coloured; a tag at the very end runs to text.length.
                    val endPosition = if (text.indexOf(" ", hashPosition + 1) != -1) text.indexOf(" ", hashPosition + 1) else text.length
                    colorSpannable(context, spannable, hashPosition, endPosition)
                    // Searching from hashPosition + 1 keeps the loop moving forward, and "##x"
                    // gives two overlapping spans.
                    hashPosition = text.indexOf("#", hashPosition + 1)
                }
                return spannable
            } else {
                return SpannableString("")
            }
        }

        fun internetConnectionAvailable(context: Context): Boolean {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = connectivityManager.activeNetworkInfo
            // activeNetworkInfo is null when there is no default network, which counts as offline.
            return activeNetwork != null && activeNetwork.isConnected
        }

        fun createFeedbackEmailTemplate(activity: Activity) {
            val to = activity.resources.getString(R.string.feedback_email_address)
            val subject = activity.resources.getString(R.string.feedback_subject)

            val debugInfoFormat = activity.resources.getString(R.string.feedback_debug_info)
            var appVersion : String
            try {
                appVersion = activity.packageManager
                        .getPackageInfo(activity.packageName, 0).versionName
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                // If the package lookup fails, an empty version string is formatted in its place.
                appVersion = ""
            }
            val osVersion = Build.VERSION.RELEASE
            val deviceName = Build.MODEL

            // The feedback_debug_info resource must take three arguments in this order: app
            // version, device model, OS release.
            val message = String.format(debugInfoFormat, appVersion, deviceName, osVersion)
            composeMail(activity, to, subject, message)
        }

        fun shouldShowAd(context: Context): Boolean {
            if (adsEnabled(context)) {
                val date = Calendar.getInstance()
                // The cutoff is now plus AppConfig.interstitialFrequency hours, so a value of -3
                // puts it three hours in the past and a more recent last impression blocks the ad.
                date.add(Calendar.HOUR, AppConfig.interstitialFrequency)
                val threeHoursAgo = date.time.time
                return (Prefs(context).lastAdImpression < threeHoursAgo && internetConnectionAvailable(context))
            }
            return false
        }

        fun adsEnabled(context: Context?): Boolean {
            // A null context gives false, and either purchase flag in Prefs turns ads off.
            return context != null && !Prefs(context).purchasedLifetimeNoAds && !Prefs(context).activeSubscriptionNoAds
        }

        fun shouldUpdate(lastUpdateTimestamp: Long): Boolean {
            val date = Calendar.getInstance()
            date.add(Calendar.HOUR, -1)
            val oneHourAgo = date.time.time
            // Both values are epoch milliseconds, so an update from 90 minutes ago returns true
            // and one from 30 minutes ago returns false.
            return lastUpdateTimestamp < oneHourAgo
        }

        /**
         * Keeps the first item for each title and preserves the input order. A null list or a null
         * title throws at the !! operators. The contains check scans the whole title list, so the
         * cost grows with the square of the list size.
         */
        fun removeDuplicates(originalList: List<GetNewsItemsForAppIdQuery.GetNewsItemsForAppId>?): MutableList<GetNewsItemsForAppIdQuery.GetNewsItemsForAppId> {
            val titleList: MutableList<String> = mutableListOf()
            val returnList: MutableList<GetNewsItemsForAppIdQuery.GetNewsItemsForAppId> = mutableListOf()
            for (item in originalList!!) {
                if (!titleList.contains(item.title())) {
                    titleList.add(item.title()!!)
                    returnList.add(item)
                }
            }
            return returnList
        }

        private fun composeMail(context: Activity, to: String, subject: String, message: String) {
            // ACTION_SENDTO with a mailto URI limits the chooser to mail apps, and EXTRA_EMAIL
            // also passes the address.
            val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto: $to"))
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(to))
            intent.putExtra(Intent.EXTRA_SUBJECT, subject)
            intent.putExtra(Intent.EXTRA_TEXT, message)
            context.startActivity(Intent.createChooser(intent, "Wähle einen E-Mail Client:"))
        }

        private fun colorSpannable(context: Context, spannable: Spannable, start: Int, end: Int) {
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text that is later inserted at either edge of the tag
            // uncoloured.
            spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.hashtag)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
