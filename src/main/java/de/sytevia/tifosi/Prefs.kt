/*
 * Stores the app's settings and bookkeeping values in the default SharedPreferences file, one
 * typed property per key. Every getter reads straight from SharedPreferences with a fixed default,
 * and every setter writes through an editor with apply(). A Prefs created anywhere therefore sees
 * the same values, and the object keeps no state of its own. The properties cover per-source
 * notification switches, per-source feed visibility, display and analytics options, Long
 * timestamps, purchase flags and flags marking a one-time dialog as shown.
 */
package de.sytevia.tifosi

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

class Prefs(context: Context) {

    /**
     * These strings are the names under which values are stored on the device. Renaming one makes
     * existing installs fall back to that property's default.
     */
    private val sportbuzzerNotificationsKey = "sportbuzzer_notifications"
    private val kickerNotificationsKey = "kicker_notifications"
    private val freunde96NotificationsKey = "96freunde_notifications"
    private val sportpodcastNotificationsKey = "sportpodcast_notifications"
    private val ndrNotificationsKey = "ndr_notifications"
    private val hannover96NotificationsKey = "hannover96_notifications"
    private val weltNotificationsKey = "welt_notifications"
    private val sportbildNotificationsKey = "sportbild_notifications"
    /**
     * Visibility keys are separate from the notification keys of the same source.
     * NotificationService checks only the notification switches, so hiding a source here does not
     * stop its pushes.
     */
    private val sportbuzzerVisibilityKey = "sportbuzzer_visibility"
    private val kickerVisibilityKey = "kicker_visibility"
    private val freunde96VisibilityKey = "96freunde_visibility"
    private val sportpodcastVisibilityKey = "sportpodcast_visibility"
    private val ndrVisibilityKey = "ndr_visibility"
    private val hannover96VisibilityKey = "hannover96_visibility"
    private val weltVisibilityKey = "welt_visibility"
    private val sportbildVisibilityKey = "sportbild_visibility"
    private val useExternalBrowserKey = "use_external_browser"
    private val analyticsKey = "analytics"
    private val newsPicturesKey = "news_pictures"
    private val lastAdImpressionKey = "last_ad_impression"
    private val lastUpdateInstaKey = "last_update_insta"
    private val lastUpdateTwitterKey = "last_update_twitter"
    private val lastUpdateFacebookKey = "last_update_facebook"
    private val lastUpdateYoutubeKey = "last_update_youtube"
    private val purchasedNoAdsLifetimeKey = "purchased_no_ads_lifetime"
    private val activeNoAdsSubscriptionKey = "active_no_ads_subscription"
    private val iapDialogShown1Key = "iap_dialog_shown1"
    private val filterDialogShownKey = "filter_dialog_shown"
    private val highlightsDialogShownKey = "highlights_dialog_shown"
    private val leagueNewsDialogShownKey = "league_news_dialog_shown"
    private val lastUpdateLeagueNewsKey = "last_update_league_news"
    private val lastUpdateHighlightsKey = "last_update_highlights"

    /**
     * The default preferences file of the context's package, shared with all other Prefs instances
     * in the process.
     */
    val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Defaults to false. The hannover96, WELT and sportbild switches also default to false, so
     * NotificationService drops pushes from these four sources until the user turns them on.
     */
    var sportbuzzerNotification: Boolean
        get() = prefs.getBoolean(sportbuzzerNotificationsKey, false)
        set(value) {
            // apply() updates the in-memory values at once and writes to disk in the background. A
            // read right after the set sees the new value, but the write can be lost if the
            // process dies first.
            prefs.edit().putBoolean(sportbuzzerNotificationsKey, value).apply()
        }

    /**
     * Defaults to true, as do kicker, sportpodcast and NDR, so these four sources notify before
     * the user changes anything.
     */
    var freunde96Notifications: Boolean
        get() = prefs.getBoolean(freunde96NotificationsKey, true)
        set(value) {
            prefs.edit().putBoolean(freunde96NotificationsKey, value).apply()
        }

    var kickerNotifications: Boolean
        get() = prefs.getBoolean(kickerNotificationsKey, true)
        set(value) {
            prefs.edit().putBoolean(kickerNotificationsKey, value).apply()
        }

    var sportpodcastNotifications: Boolean
        get() = prefs.getBoolean(sportpodcastNotificationsKey, true)
        set(value) {
            prefs.edit().putBoolean(sportpodcastNotificationsKey, value).apply()
        }

    var NDRNotifications: Boolean
        get() = prefs.getBoolean(ndrNotificationsKey, true)
        set(value) {
            prefs.edit().putBoolean(ndrNotificationsKey, value).apply()
        }

    var hannover96Notifications: Boolean
        get() = prefs.getBoolean(hannover96NotificationsKey, false)
        set(value) {
            prefs.edit().putBoolean(hannover96NotificationsKey, value).apply()
        }

    var WELTNotifications: Boolean
        get() = prefs.getBoolean(weltNotificationsKey, false)
        set(value) {
            prefs.edit().putBoolean(weltNotificationsKey, value).apply()
        }

    var sportbildNotifications: Boolean
        get() = prefs.getBoolean(sportbildNotificationsKey, false)
        set(value) {
            prefs.edit().putBoolean(sportbildNotificationsKey, value).apply()
        }

    /**
     * All eight visibility switches default to true, so every source is visible until the user
     * hides it.
     */
    var sportbuzzerVisibility: Boolean
        get() = prefs.getBoolean(sportbuzzerVisibilityKey, true)
        set(value) {
            prefs.edit().putBoolean(sportbuzzerVisibilityKey, value).apply()
        }

    var freunde96Visibility: Boolean
        get() = prefs.getBoolean(freunde96VisibilityKey, true)
        set(value) {
            prefs.edit().putBoolean(freunde96VisibilityKey, value).apply()
        }

    var kickerVisibility: Boolean
        get() = prefs.getBoolean(kickerVisibilityKey, true)
        set(value) {
            prefs.edit().putBoolean(kickerVisibilityKey, value).apply()
        }

    var sportpodcastVisibility: Boolean
        get() = prefs.getBoolean(sportpodcastVisibilityKey, true)
        set(value) {
            prefs.edit().putBoolean(sportpodcastVisibilityKey, value).apply()
        }

    var NDRVisibility: Boolean
        get() = prefs.getBoolean(ndrVisibilityKey, true)
        set(value) {
            prefs.edit().putBoolean(ndrVisibilityKey, value).apply()
        }

    var hannover96Visibility: Boolean
        get() = prefs.getBoolean(hannover96VisibilityKey, true)
        set(value) {
            prefs.edit().putBoolean(hannover96VisibilityKey, value).apply()
        }

    var WELTVisibility: Boolean
        get() = prefs.getBoolean(weltVisibilityKey, true)
        set(value) {
            prefs.edit().putBoolean(weltVisibilityKey, value).apply()
        }

    var sportbildVisibility: Boolean
        get() = prefs.getBoolean(sportbildVisibilityKey, true)
        set(value) {
            prefs.edit().putBoolean(sportbildVisibilityKey, value).apply()
        }

    var useExternalBrowser: Boolean
        get() = prefs.getBoolean(useExternalBrowserKey, false)
        set(value) {
            prefs.edit().putBoolean(useExternalBrowserKey, value).apply()
        }

    /**
     * Defaults to true, so a user who never changed this setting reads as allowing analytics.
     */
    var allowAnalytics: Boolean
        get() = prefs.getBoolean(analyticsKey, true)
        set(value) {
            prefs.edit().putBoolean(analyticsKey, value).apply()
        }

    var loadNewsPictures: Boolean
        get() = prefs.getBoolean(newsPicturesKey, true)
        set(value) {
            prefs.edit().putBoolean(newsPicturesKey, value).apply()
        }

    /**
     * Every Long property returns 0 until it is first written, so callers can take 0 to mean the
     * value was never set.
     */
    var lastAdImpression: Long
        get() = prefs.getLong(lastAdImpressionKey, 0)
        set(value) {
            prefs.edit().putLong(lastAdImpressionKey, value).apply()
        }

    var lastUpdateInsta: Long
        get() = prefs.getLong(lastUpdateInstaKey, 0)
        set(value) {
            prefs.edit().putLong(lastUpdateInstaKey, value).apply()
        }

    var lastUpdateTwitter: Long
        get() = prefs.getLong(lastUpdateTwitterKey, 0)
        set(value) {
            prefs.edit().putLong(lastUpdateTwitterKey, value).apply()
        }

    var lastUpdateFacebook: Long
        get() = prefs.getLong(lastUpdateFacebookKey, 0)
        set(value) {
            prefs.edit().putLong(lastUpdateFacebookKey, value).apply()
        }

    var lastUpdateYoutube: Long
        get() = prefs.getLong(lastUpdateYoutubeKey, 0)
        set(value) {
            prefs.edit().putLong(lastUpdateYoutubeKey, value).apply()
        }

    /**
     * MainActivity sets this right after it shows the purchase info dialog. While it is false,
     * that dialog is shown on every resume. filterDialogShown works the same way for the filter
     * dialog.
     */
    var iapDialogShown1: Boolean
        get() = prefs.getBoolean(iapDialogShown1Key, false)
        set(value) {
            prefs.edit().putBoolean(iapDialogShown1Key, value).apply()
        }

    var filterDialogShown: Boolean
        get() = prefs.getBoolean(filterDialogShownKey, false)
        set(value) {
            prefs.edit().putBoolean(filterDialogShownKey, value).apply()
        }

    /**
     * MainActivity sets this to true when an entitled purchase has SKU no_ads_lifetime. With no
     * recorded purchase it reads false.
     */
    var purchasedLifetimeNoAds: Boolean
        get() = prefs.getBoolean(purchasedNoAdsLifetimeKey, false)
        set(value) {
            prefs.edit().putBoolean(purchasedNoAdsLifetimeKey, value).apply()
        }

    /**
     * MainActivity sets this to true when an entitled purchase has SKU no_ads_one_month.
     */
    var activeSubscriptionNoAds: Boolean
        get() = prefs.getBoolean(activeNoAdsSubscriptionKey, false)
        set(value) {
            prefs.edit().putBoolean(activeNoAdsSubscriptionKey, value).apply()
        }

    /**
     * Defaults to false like the other dialog flags, so a dialog guarded by it counts as not yet
     * shown on a fresh install.
     */
    var highlightsDialogShown: Boolean
        get() = prefs.getBoolean(highlightsDialogShownKey, false)
        set(value) {
            prefs.edit().putBoolean(highlightsDialogShownKey, value).apply()
        }

    var leagueNewsDialogShown: Boolean
        get() = prefs.getBoolean(leagueNewsDialogShownKey, false)
        set(value) {
            prefs.edit().putBoolean(leagueNewsDialogShownKey, value).apply()
        }

    /**
     * Stored and read as Long under its own key, independent of the social-media update timestamps
     * above.
     */
    var lastUpdateLeagueNews: Long
        get() = prefs.getLong(lastUpdateLeagueNewsKey, 0)
        set(value) {
            prefs.edit().putLong(lastUpdateLeagueNewsKey, value).apply()
        }

    var lastUpdateHighlights: Long
        get() = prefs.getLong(lastUpdateHighlightsKey, 0)
        set(value) {
            prefs.edit().putLong(lastUpdateHighlightsKey, value).apply()
        }
}
