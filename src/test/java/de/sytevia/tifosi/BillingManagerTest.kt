/*
 * Drives the no-ads purchase through MainActivity's Settings screen against BillingClient's test
 * hooks, which register owned purchases and are reset after each test so that owned products don't
 * carry over. Helpers start the activity and let background work settle, switch sections through
 * the bottom navigation, and count ad rows in the news list. The tests cover an unpaid flow, an
 * owned lifetime product that turns ads off at the next start, a tap made before the store
 * connection is back, and owned products other than the two no-ads ones.
 */
package de.sytevia.tifosi

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.google.android.material.bottomnavigation.BottomNavigationView
import de.sytevia.tifosi.util.AppUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/** The no-ads purchase, from the Settings rows through BillingManager to ads off. */
@RunWith(RobolectricTestRunner::class)
class BillingManagerTest {

    private val app = RuntimeEnvironment.getApplication() as TifosiApp

    @After
    fun forgetPurchases() = BillingClient.resetForTest()

    /**
     * TestHost.settle runs the main looper with short sleeps, so answers from background threads
     * are handled before the test reads any view.
     */
    private fun start(): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java).setup().also { TestHost.settle() }

    private fun open(activity: MainActivity, section: Int) {
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = section
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Counts the rows whose view type is 1, the type these tests treat as the ad row. The
     * itemCount check fails early when the list hasn't loaded, which would otherwise let a count
     * of 0 pass.
     */
    private fun adRows(activity: MainActivity): Int {
        val adapter = activity.findViewById<RecyclerView>(R.id.itemsRecyclerView).adapter!!
        assertTrue(adapter.itemCount > 0)
        return (0 until adapter.itemCount).count { adapter.getItemViewType(it) == 1 }
    }

    @Test
    fun ownedLifetimePurchaseShowsMarkerAndTurnsAdsOffAtNextStart() {
        // Resets before the start as well, so this test doesn't depend on an @After having run
        // before it.
        BillingClient.resetForTest()
        val activity = start().get()
        // With no purchase, the news list holds exactly one ad row.
        assertEquals(1, adRows(activity))

        // Unpaid: both rows find their product and the flow ends without a purchase.
        open(activity, R.id.sectionSettingsFragment)
        activity.findViewById<View>(R.id.coPrefIAPNoAds).performClick()
        activity.findViewById<View>(R.id.coPrefIAPNoAdsSub).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // No toast means both product queries succeeded; the failure path shows iap_error, as
        // failedQueryShowsIapError checks.
        assertNull(ShadowToast.getLatestToast())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ivPrefIAPNoAds).visibility)
        assertTrue(AppUtils.adsEnabled(app))

        // Owned: coming back to Settings shows the marker and sets the flag.
        BillingClient.registerOwnedPurchaseForTest("no_ads_lifetime", BillingClient.SkuType.INAPP)
        // Leaving Settings and opening it again lets the screen see the purchase registered after
        // it was first shown.
        open(activity, R.id.sectionNewsFragment)
        open(activity, R.id.sectionSettingsFragment)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ivPrefIAPNoAds).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ivPrefIAPNoAdsSub).visibility)
        assertTrue(Prefs(app).purchasedLifetimeNoAds)

        // The next start creates no placements and the news list has no ad row.
        app.onCreate()
        val next = start().get()
        assertEquals(-1, AppConfig.interstitial)
        assertEquals(-1, AppConfig.squareFeedNews)
        assertEquals(0, adRows(next))
    }

    @Test
    fun failedQueryShowsIapError() {
        val controller = start()
        open(controller.get(), R.id.sectionSettingsFragment)
        // Back on the screen, the row is tapped before the new store connection is up.
        controller.pause().resume()
        controller.get().findViewById<View>(R.id.coPrefIAPNoAds).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.iap_error), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun onlyTheTwoNoAdsProductsSetFlagsAndMarkers() {
        BillingClient.resetForTest()
        // coins_100 is owned but is neither no-ads product, so it must set no flag and no marker;
        // the monthly subscription sets only the subscription flag and its marker.
        BillingClient.registerOwnedPurchaseForTest("coins_100", BillingClient.SkuType.INAPP)
        BillingClient.registerOwnedPurchaseForTest("no_ads_one_month", BillingClient.SkuType.SUBS)
        val activity = start().get()
        open(activity, R.id.sectionSettingsFragment)
        assertFalse(Prefs(app).purchasedLifetimeNoAds)
        assertTrue(Prefs(app).activeSubscriptionNoAds)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ivPrefIAPNoAds).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ivPrefIAPNoAdsSub).visibility)
    }
}
