/*
 * Runs AppUtils.shouldShowAd against one Prefs instance on the Robolectric app, changing one input
 * at a time and checking the answer after each change. The steps share stored prefs and the shadow
 * network, so their order matters: the impression time set to four hours ago stays in place, and
 * both ad-free flags are cleared again before the network checks. That way the final false results
 * can only come from the connection.
 */
package de.sytevia.tifosi.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import de.sytevia.tifosi.Prefs
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

/** The interstitial's rule: ads on, online and the last impression over three hours old. */
@RunWith(RobolectricTestRunner::class)
class AppUtilsShouldShowAdTest {

    @Test
    fun interstitialDueOnlyWithAdsOnOnlineAndNoImpressionInThreeHours() {
        val app = RuntimeEnvironment.getApplication()
        val prefs = Prefs(app)
        val hour = 60 * 60 * 1000L
        // With nothing stored yet the ad is due, which also shows that the default shadow network
        // counts as online.
        assertTrue(AppUtils.shouldShowAd(app))

        // Two hours is inside the three-hour window, so the ad is not due; four hours is outside
        // it, so it is due again.
        prefs.lastAdImpression = System.currentTimeMillis() - 2 * hour
        assertFalse(AppUtils.shouldShowAd(app))
        prefs.lastAdImpression = System.currentTimeMillis() - 4 * hour
        assertTrue(AppUtils.shouldShowAd(app))

        prefs.activeSubscriptionNoAds = true
        assertFalse(AppUtils.shouldShowAd(app))
        prefs.activeSubscriptionNoAds = false
        prefs.purchasedLifetimeNoAds = true
        assertFalse(AppUtils.shouldShowAd(app))
        prefs.purchasedLifetimeNoAds = false
        assertTrue(AppUtils.shouldShowAd(app))

        // Replacing the active network first with disconnected Wi-Fi info and then with none shows
        // that both states count as offline.
        val connectivity = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED))
        assertFalse(AppUtils.shouldShowAd(app))
        connectivity.setActiveNetworkInfo(null)
        assertFalse(AppUtils.shouldShowAd(app))
    }
}
