/*
 * Holds the app's fixed settings (league, URLs, ad values) and helpers that tie eight news sources
 * to stored preferences. createBannerPlacements creates the ad placements through AATKit and
 * writes their ids into mutable companion fields that start at -1. For news sources, one shared
 * order links the display names, their visibility flags and the integer index that
 * setSourceVisibilityState takes. That method writes both the visibility flag and the notification
 * flag of a source. subscribeToChannels then reads the notification flags to subscribe to or
 * unsubscribe from each Firebase Messaging topic, so it must run after the flags change for the
 * topics to follow.
 */
package de.sytevia.tifosi

import android.content.Context
import com.google.firebase.messaging.FirebaseMessaging
import com.taltator.addapptr.AATKit
import com.taltator.addapptr.PlacementSize

/**
 * All members live in the companion object, so they are used through the class name without an
 * instance, and the placement fields are state shared by the whole process.
 */
class AppConfig {

    companion object {

        // Liga Tabelle
        const val openDbLeague = "bl2"
        const val openDbSeason = "2020"

        // Video Highlights
        const val tvId = "tvbuli"

        // Tabelle Profis
        const val tabelleProfis = "http://appmaker.example/fortuna-duesseldorf-app/json/tabelle_2liga.json"
        const val tabelleZwote = ""

        // Matches Profis
        const val matchesProfis = ""
        const val matchesZwote = ""

        // Matches website
        const val matchesWebview = ""


        const val livetickerUrl = "https://www.hannover96.de/aktuelles-termine/der-spieltag.html"

        // Teams Tab: Name of team
        const val team = "Hannover"


        const val privacyUrl = "http://fanclub.example/datenschutz-app/"
        const val imprintUrl = "http://fanclub.example/impressum/"


        // Advertisement

        // Frequency of showing interstitial ads
        const val interstitialFrequency = -3

        /**
         * The league news placement name ("InFeedNorden") is hardcoded below, so changing this
         * does not rename that placement.
         */
        const val leagueId = "norden"
        const val appId = "h96"


        // Interstitial
        var interstitial: Int = -1

        // In Feeds
        var squareFeedNews = -1
        var squareFeedInsta = -1
        var squareFeedYoutube = -1
        var squareFeedFacebook = -1
        var squareFeedTwitter = -1

        // Banner
        var bannerMatchesProfis = -1
        var bannerTableProfis = -1


        /**
         * Like the fields above, these hold -1 until createBannerPlacements(true) replaces them
         * with the ids returned by AATKit.createPlacement. With showAds false they stay -1, so
         * code that reads them cannot tell a disabled ad from one that was never created.
         */
        var squareFeedLeagueNews = -1
        var squareFeedHighlights = -1

        // ------------------------------------------------------------------------------------

        fun createBannerPlacements(showAds: Boolean) {

            // Abort if 'Do not show ads'
            if (!showAds) {
                // Returning here skips every createPlacement call, so all placement fields keep
                // their earlier values, which are -1 unless a previous call with showAds true set
                // them.
                return
            }

            // add fullscreen First
            interstitial = AATKit.createPlacement("fullscreen", PlacementSize.Fullscreen)

            // in feeds
            squareFeedNews = AATKit.createPlacement(
                "InFeedNews",
                PlacementSize.Banner300x250
            )
            // Each in-feed placement uses the 300x250 size; only the table and matches banners
            // below use 320x53.
            squareFeedInsta = AATKit.createPlacement(
                "InFeedInsta",
                PlacementSize.Banner300x250
            )
            squareFeedTwitter = AATKit.createPlacement(
                "InFeedTwitter",
                PlacementSize.Banner300x250
            )
            squareFeedYoutube = AATKit.createPlacement(
                "InFeedYoutube",
                PlacementSize.Banner300x250
            )
            squareFeedFacebook = AATKit.createPlacement(
                "InFeedFacebook",
                PlacementSize.Banner300x250
            )

            // In Table
            bannerTableProfis = AATKit.createPlacement(
                "BannerTableProfis",
                PlacementSize.Banner320x53
            )

            // In Matches
            bannerMatchesProfis = AATKit.createPlacement(
                "BannerMatchesProfis",
                PlacementSize.Banner320x53
            )


            // In League News
            squareFeedLeagueNews = AATKit.createPlacement(
                "InFeedNorden",
                PlacementSize.Banner300x250
            )

            // In Highlights News
            squareFeedHighlights = AATKit.createPlacement(
                "InFeedTV",
                PlacementSize.Banner300x250
            )
        }


        // Push Notifications
        fun subscribeToChannels(context: Context) {

            // Each block builds a fresh Prefs from the context and reads one notification flag.
            // True subscribes to the topic and false unsubscribes from it, so every call brings
            // all eight topics in line with the stored flags, whatever their earlier state.
            if(Prefs(context).sportbuzzerNotification) {
                FirebaseMessaging.getInstance().subscribeToTopic("sportbuzzer_new")
            }
            else {
                FirebaseMessaging.getInstance().unsubscribeFromTopic("sportbuzzer_new")
            }

            if(Prefs(context).freunde96Notifications) {
                FirebaseMessaging.getInstance().subscribeToTopic("96freunde.de_new")
            }
            else {
                FirebaseMessaging.getInstance().unsubscribeFromTopic("96freunde.de_new")
            }

            if(Prefs(context).kickerNotifications) {
                FirebaseMessaging.getInstance().subscribeToTopic("kicker_new")
            }
            else {
                FirebaseMessaging.getInstance().unsubscribeFromTopic("kicker_new")
            }

            if(Prefs(context).sportpodcastNotifications) {
                FirebaseMessaging.getInstance().subscribeToTopic("meinsportpodcast_new")
            }
            else {
                FirebaseMessaging.getInstance().unsubscribeFromTopic("meinsportpodcast_new")
            }

            if(Prefs(context).NDRNotifications) {
                FirebaseMessaging.getInstance().subscribeToTopic("ndr.de_new")
            }
            else {
                FirebaseMessaging.getInstance().unsubscribeFromTopic("ndr.de_new")
            }

            if(Prefs(context).hannover96Notifications) {
                FirebaseMessaging.getInstance().subscribeToTopic("hannover96.de_new")
            }
            else {
                FirebaseMessaging.getInstance().unsubscribeFromTopic("hannover96.de_new")
            }

            if(Prefs(context).WELTNotifications) {
                FirebaseMessaging.getInstance().subscribeToTopic("welt.de_new")
            }
            else {
                FirebaseMessaging.getInstance().unsubscribeFromTopic("welt.de_new")
            }

            if(Prefs(context).sportbildNotifications) {
                FirebaseMessaging.getInstance().subscribeToTopic("sportbild.de_new")
            }
            else {
                FirebaseMessaging.getInstance().unsubscribeFromTopic("sportbild.de_new")
            }

        }


        // News Feeds Management: the index of a source is its position in these arrays

        fun getAllSourcesAsArray(context : Context) : Array<String> {

            // The position of each name in this array is the index that setSourceVisibilityState
            // expects, and it matches the flag at the same position in
            // getSourcesEnabledStateAsArray. For example, index 4 is the NDR name and
            // NDRVisibility. Adding or reordering a source means changing all three in step.
            return arrayOf( context.getString(R.string.pref_push_sport_buzzer),
                context.getString(R.string.pref_push_96freunde),
                context.getString(R.string.pref_push_kicker),
                context.getString(R.string.pref_push_mein_sport_podcast),
                context.getString(R.string.pref_push_ndr),
                context.getString(R.string.pref_push_hannover_news),
                context.getString(R.string.pref_push_welt),
                context.getString(R.string.pref_push_sportbild))
        }

        fun getSourcesEnabledStateAsArray(context : Context) : BooleanArray {

            // Returns the visibility flags, not the notification flags, and reads each one from a
            // new Prefs, in the same order as getAllSourcesAsArray.
            return booleanArrayOf(Prefs(context).sportbuzzerVisibility,
                Prefs(context).freunde96Visibility,
                Prefs(context).kickerVisibility,
                Prefs(context).sportpodcastVisibility,
                Prefs(context).NDRVisibility,
                Prefs(context).hannover96Visibility,
                Prefs(context).WELTVisibility,
                Prefs(context).sportbildVisibility)
        }

        fun getEnabledSources(context : Context?) : ArrayList<String> {

            val enabledSources : ArrayList<String> = ArrayList()

            // if context null return empty list
            if(context == null) {
                // A null context gives an empty list rather than an error, so callers see "no
                // context" the same way as "every source hidden".
                return enabledSources
            }

            // Sources are checked in the shared order, but hidden ones are dropped, so positions
            // in this list differ from the source index. With SportBuzzer hidden and the rest
            // visible, kicker sits at position 1 here but has index 2 in getAllSourcesAsArray.
            if(Prefs(context).sportbuzzerVisibility) {
                enabledSources.add(context.getString(R.string.pref_push_sport_buzzer))
            }
            if(Prefs(context).freunde96Visibility) {
                enabledSources.add(context.getString(R.string.pref_push_96freunde))
            }
            if(Prefs(context).kickerVisibility) {
                enabledSources.add(context.getString(R.string.pref_push_kicker))
            }
            if(Prefs(context).sportpodcastVisibility) {
                enabledSources.add(context.getString(R.string.pref_push_mein_sport_podcast))
            }
            if(Prefs(context).NDRVisibility) {
                enabledSources.add(context.getString(R.string.pref_push_ndr))
            }
            if(Prefs(context).hannover96Visibility) {
                enabledSources.add(context.getString(R.string.pref_push_hannover_news))
            }
            if(Prefs(context).WELTVisibility) {
                enabledSources.add(context.getString(R.string.pref_push_welt))
            }
            if(Prefs(context).sportbildVisibility) {
                enabledSources.add(context.getString(R.string.pref_push_sportbild))
            }

            return enabledSources
        }

        fun setSourceVisibilityState(context: Context, which : Int, checked : Boolean ) {

            // Any value of which outside 0 to 7 matches no branch and changes nothing. Each branch
            // sets visibility and notification to the same value, so hiding a source also turns
            // off its push flag. The Firebase subscription itself only changes when
            // subscribeToChannels runs afterwards.
            when (which) {
                0 -> {
                    // SportBuzzer
                    Prefs(context).sportbuzzerVisibility = checked
                    Prefs(context).sportbuzzerNotification = checked
                }
                1 -> {
                    // 96FreundeFeed
                    Prefs(context).freunde96Visibility = checked
                    Prefs(context).freunde96Notifications = checked
                }
                2 -> {
                    // kicker
                    Prefs(context).kickerVisibility = checked
                    Prefs(context).kickerNotifications = checked
                }
                3 -> {
                    // Sportpodcast
                    Prefs(context).sportpodcastVisibility = checked
                    Prefs(context).sportpodcastNotifications = checked
                }
                4 -> {
                    // NDR
                    Prefs(context).NDRVisibility = checked
                    Prefs(context).NDRNotifications = checked
                }
                5 -> {
                    // Hannover News
                    Prefs(context).hannover96Visibility = checked
                    Prefs(context).hannover96Notifications = checked
                }
                6 -> {
                    // WELT
                    Prefs(context).WELTVisibility = checked
                    Prefs(context).WELTNotifications = checked
                }
                // Index 7 is the last source. A new source needs a new branch here with the next
                // index, placed at the same position as in the two array builders and
                // getEnabledSources.
                7 -> {
                    // Sportbild
                    Prefs(context).sportbildVisibility = checked
                    Prefs(context).sportbildNotifications = checked
                }
            }
        }

    }
}
