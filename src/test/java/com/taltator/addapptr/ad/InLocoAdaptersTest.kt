/*
 * Drives the InLoco banner, fullscreen and native adapters the way AATKit loads them and checks
 * the ordered callbacks they report. AdEvents records each callback as a word. events.next() idles
 * the main looper and returns only what arrived since the previous call, so each assertion sees
 * one step. Keys have the form appId:adUnit, optionally prefixed for rewarded ads.
 */
package com.taltator.addapptr.ad

import android.widget.FrameLayout
import com.inlocomedia.android.ads.AdType
import com.inlocomedia.android.ads.AdView
import com.inlocomedia.android.ads.interstitial.InterstitialAd
import com.inlocomedia.android.ads.rewarded.RewardedAd
import com.taltator.addapptr.BannerSize
import com.taltator.addapptr.ad.banners.InLocoBanner
import com.taltator.addapptr.ad.fullscreens.InLocoFullscreen
import com.taltator.addapptr.ad.nativeads.InLocoNativeAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** InLocoHelper keeps one app id per class loader: every test here uses APP. */
@RunWith(RobolectricTestRunner::class)
class InLocoAdaptersTest {

    /**
     * JUnit builds a new instance per test, so each test gets its own activity and event log.
     */
    private val activity = hostActivity()
    private val events = AdEvents()

    @Test
    fun bannerFullscreenAndNativeAdsLoadAndReportWhatTheUserDoes() {
        val banner = InLocoBanner()
        // "inloco-app:banner-unit" splits into app id and ad unit; load returns true once the
        // request is accepted.
        assertTrue(banner.loadFor(activity, "$APP:banner-unit", BannerSize.Banner320x53, events))
        assertEquals(listOf("loaded"), events.next())
        (banner.bannerView as AdView).simulateClick()
        // A click reports pause before clicked.
        assertEquals(listOf("pause", "clicked"), events.next())

        val interstitial = InLocoFullscreen()
        assertTrue(interstitial.loadFor(activity, "$APP:interstitial-unit", null, events))
        assertEquals(listOf("loaded"), events.next())
        // Showing a loaded fullscreen ad also reports pause before shown.
        assertTrue(interstitial.show())
        assertEquals(listOf("pause", "shown"), events.next())
        InterstitialAd.onScreen().simulateClick()
        assertEquals(listOf("clicked"), events.next())

        val rewarded = InLocoFullscreen()
        // The RewardedVideo: prefix makes this adapter load a rewarded ad, so RewardedAd.onScreen
        // receives the click and completion below.
        assertTrue(rewarded.loadFor(activity, "RewardedVideo:$APP:rewarded-unit", null, events))
        assertEquals(listOf("loaded"), events.next())
        assertTrue(rewarded.show())
        assertEquals(listOf("pause", "shown"), events.next())
        RewardedAd.onScreen().simulateClick()
        RewardedAd.onScreen().simulateCompletion()
        // Completion of the rewarded ad is what reports incentive.
        assertEquals(listOf("clicked", "incentive"), events.next())

        val native = InLocoNativeAd()
        assertTrue(native.loadFor(activity, "$APP:native-unit", null, events))
        assertEquals(listOf("loaded"), events.next())
        assertTrue(native.isReady)
        // The description asset is the ad unit part of the key: "inloco-app:native-unit" gives
        // "native-unit".
        assertEquals("Anzeige", native.getAsset("headline"))
        assertEquals("native-unit", native.getAsset("description"))
        val layout = FrameLayout(activity)
        native.attachToLayout(layout, null, null)
        native.kitShows()
        layout.performClick()
        // shown comes from kitShows, not the SDK; the layout click then gives pause and clicked.
        assertEquals(listOf("shown", "pause", "clicked"), events.next())
    }

    @Test
    fun badKeysFailTheLoadAndSizesPickTheBannerType() {
        // A key without an ad unit, or with another app id than the first one, fails at once.
        assertFalse(InLocoBanner().loadFor(activity, "no-unit-given", BannerSize.Banner320x53, events))
        // "no-unit-given" has no colon, so load returns false and fails before any SDK call.
        assertEquals(listOf("failed: InLoco key doesn't have two required parts (appId:adUnit)"), events.next())
        assertTrue(InLocoFullscreen().loadFor(activity, "$APP:interstitial-unit", null, events))
        assertFalse(InLocoFullscreen().loadFor(activity, "other-app:interstitial-unit", null, events))
        // The first load's loaded is posted to the looper, while the second load fails at once, so
        // the failure is heard first.
        assertEquals(listOf("failed: InLoco ad is already initialized with different appId.", "loaded"), events.next())

        // A key the SDK refuses (blank ad unit) fails through the SDK's error callback.
        assertTrue(InLocoNativeAd().loadFor(activity, "$APP: ", null, events))
        // A blank ad unit passes the key split, so load returns true and the failure arrives later
        // through the SDK.
        assertEquals(listOf("failed: Ad unit id is blank"), events.next())

        // Only 300x250 asks for the medium rectangle; every other size for the small banner.
        val types = BannerSize.values().associateWith { size ->
            InLocoBanner().also { it.loadFor(activity, "$APP:banner-unit", size, events) }.let { (it.bannerView as AdView).type }
        }
        // The map covers every BannerSize value, so adding a size without updating this
        // expectation fails the test.
        assertEquals(mapOf(BannerSize.Banner320x53 to AdType.DISPLAY_BANNER_SMALL,
            BannerSize.Banner768x90 to AdType.DISPLAY_BANNER_SMALL,
            BannerSize.Banner300x250 to AdType.DISPLAY_BANNER_MEDIUM_RECTANGLE,
            BannerSize.Banner468x60 to AdType.DISPLAY_BANNER_SMALL), types)
    }

    private companion object {
        /**
         * One app id for every key, so only the deliberate "other-app" key hits the
         * different-app-id failure.
         */
        const val APP = "inloco-app"
    }
}
