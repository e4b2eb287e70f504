package com.taltator.addapptr.ad

import android.app.Activity
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** What AATKit hears from an adapter, in order ("failed: reason" for a load failure). */
class AdEvents : Ad.Listener {
    /**
     * Kept in arrival order until next() takes and clears it.
     */
    val heard = mutableListOf<String>()

    override fun onAdLoaded(ad: Ad) { heard += "loaded" }
    override fun onAdFailedToLoad(ad: Ad, reason: String) { heard += "failed: $reason" }
    override fun onAdShown(ad: Ad) { heard += "shown" }
    override fun onAdClicked(ad: Ad) { heard += "clicked" }
    override fun onPauseForAd(ad: Ad) { heard += "pause" }
    override fun onUserEarnedIncentive(ad: Ad) { heard += "incentive" }

    /** Lets the ad SDK's posted callbacks arrive, then gives what was heard since the last call. */
    fun next(): List<String> {
        shadowOf(Looper.getMainLooper()).idle()
        // A copy is returned before clearing, so the caller's list keeps its entries.
        return heard.toList().also { heard.clear() }
    }
}

/** Loads the adapter as AATKit does: listener first, then load(activity, network key, size). */
fun <T : Ad> T.loadFor(activity: Activity, key: String, size: com.taltator.addapptr.BannerSize?, events: AdEvents): Boolean {
    // The listener is set before load, so callbacks fired during load are heard.
    setListener(events)
    return load(activity, key, size, null)
}

/**
 * setup() drives the activity to the resumed state.
 */
fun hostActivity(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

/** AATKit puts the ad on screen (the notify methods are reachable from this package only). */
fun Ad.kitShows() = notifyListenerThatAdIsShown()
