package com.taltator.addapptr.ad

import android.widget.RelativeLayout
import com.taltator.addapptr.BannerSize
import com.taltator.addapptr.ad.banners.VungleBanner
import com.taltator.addapptr.ad.fullscreens.VungleFullscreen
import com.vungle.warren.Vungle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner

/** VungleHelper keeps one app id per class loader: every test here uses APP, and the first by name starts the SDK. */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class VungleAdaptersTest {

    /**
     * JUnit makes a new instance per test, so each test gets its own activity and event log; the
     * SDK state held by VungleHelper carries over between tests.
     */
    private val activity = hostActivity()
    private val events = AdEvents()

    @Test
    fun bannersInThreeSizesAndFullscreenAdsLoadAndReportWhatTheUserDoes() {
        // Each entry is a size, the placement after "APP:", and the view class the adapter must
        // expose; 300x250 is expected as a RelativeLayout, not a Vungle banner view.
        for ((size, placement, view) in listOf(Triple(BannerSize.Banner320x53, "banner", com.vungle.warren.VungleBanner::class.java),
                Triple(BannerSize.Banner768x90, "leaderboard", com.vungle.warren.VungleBanner::class.java),
                Triple(BannerSize.Banner300x250, "mrec", RelativeLayout::class.java))) {
            val banner = VungleBanner()
            assertTrue(banner.loadFor(activity, "$APP:$placement", size, events))
            assertEquals(listOf("loaded"), events.next())
            assertTrue(view.isInstance(banner.bannerView))
            // For banners "shown" comes first and "pause" follows it; the fullscreen ads below
            // report "pause" before "shown".
            banner.kitShows()
            assertTrue(Vungle.simulateAdEnd(placement, true, true))
            assertEquals(listOf("shown", "pause", "clicked"), events.next())
            banner.unload()
        }

        val interstitial = VungleFullscreen()
        assertTrue(interstitial.loadFor(activity, "$APP:interstitial", null, events))
        assertEquals(listOf("loaded"), events.next())
        assertTrue(interstitial.show())
        // Fullscreen order is "pause" then "shown", the reverse of the banners.
        assertEquals(listOf("pause", "shown"), events.next())
        Vungle.simulateAdEnd("interstitial", true, true)
        assertEquals(listOf("clicked"), events.next())

        val rewarded = VungleFullscreen()
        // The "RewardedVideo:" prefix makes this a three-part key; with these flags the end
        // reports "incentive" and no "clicked".
        assertTrue(rewarded.loadFor(activity, "RewardedVideo:$APP:rewarded", null, events))
        assertEquals(listOf("loaded"), events.next())
        assertTrue(rewarded.show())
        assertEquals(listOf("pause", "shown"), events.next())
        Vungle.simulateAdEnd("rewarded", true, false)
        assertEquals(listOf("incentive"), events.next())
    }

    @Test
    fun badKeyUnsupportedSizeAndSecondAppIdFail() {
        assertFalse(VungleBanner().loadFor(activity, "no-placement-given", BannerSize.Banner320x53, events))
        // A key without ':' fails through the events, and loadFor returns false.
        assertEquals(listOf("failed: adId doesn't have two required parts"), events.next())

        // A size the adapter has no Vungle size for is refused without any callback.
        assertFalse(VungleBanner().loadFor(activity, "$APP:banner", BannerSize.Banner468x60, events))
        assertEquals(emptyList<String>(), events.next())

        // The first app id holds for the process; another one fails, the same one still loads,
        // also while the SDK's start is pending.
        assertTrue(VungleFullscreen().loadFor(activity, "$APP:first-app", null, events))
        assertTrue(VungleFullscreen().loadFor(activity, "$APP:while-starting", null, events))
        assertFalse(VungleFullscreen().loadFor(activity, "other-app:second-app", null, events))
        // The failure is reported at once, while both loads report only after the SDK's start, so
        // "failed" comes before the two "loaded".
        assertEquals(listOf("failed: Vungle ad is already initialized with different appId.", "loaded", "loaded"), events.next())

        // A placement the SDK does not know fails through its load callback.
        assertTrue(VungleBanner().loadFor(activity, "$APP: ", BannerSize.Banner320x53, events))
        // The placement is a single space, and the message keeps it.
        assertEquals(listOf("failed: Unknown placement:  "), events.next())

        // A fullscreen ad that was played is not playable again, so show gives false.
        val fullscreen = VungleFullscreen()
        fullscreen.loadFor(activity, "$APP:played-once", null, events)
        // Clears the "loaded" event, so nothing left over reaches later checks.
        events.next()
        assertTrue(fullscreen.show())
        assertFalse(fullscreen.show())
    }

    private companion object {
        const val APP = "vungle-app"
    }
}
