package de.sytevia.tifosi.ads

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.taltator.addapptr.AATKit
import de.sytevia.tifosi.AppConfig
import de.sytevia.tifosi.Prefs

/**
 * The app's side of AATKit: hands out banner views for the list adapters, starts and stops a
 * placement's reloading with the screen that shows it, and as the kit's delegate records when the
 * interstitial was shown.
 */
class AATKitWrapper(private val context: Context) : AATKit.Delegate {

    /**
     * The placement's banner view; the kit gives the same view on every call, so it can be
     * attached to only one container at a time.
     */
    fun getBanner(placement: Int): View {
        return AATKit.getPlacementView(placement)
    }

    /**
     * Paired with onPause, so a placement reloads only while its screen is resumed.
     */
    fun onResume(placement: Int) {
        AATKit.startPlacementAutoReload(placement)
    }

    fun onPause(placement: Int) {
        AATKit.stopPlacementAutoReload(placement)
    }

    override fun onHaveAd(placementId: Int) {
        // Banners show whatever the kit has loaded; there is nothing to do here.
    }

    /**
     * The kit showed a fullscreen ad; only the interstitial's impression time is stored, which
     * AppUtils.shouldShowAd reads to space out the next one.
     */
    override fun onPauseForAd(placementId: Int) {
        if (placementId == AppConfig.interstitial) {
            // Only the time of the last impression is stored, and each impression overwrites it.
            Prefs(context).lastAdImpression = System.currentTimeMillis()
        }
    }

    companion object {

        /**
         * Puts the placement's view into the container, taking it out of its previous parent
         * first; a placement without a view (e.g. -1 when ads are off) adds nothing.
         */
        fun addPlacementView(placement: Int, container: ViewGroup) {
            val view = AATKit.getPlacementView(placement) ?: return
            (view.parent as? ViewGroup)?.removeView(view)
            container.addView(view)
        }

        /**
         * Every child of the container is removed, not only the banner.
         */
        fun removePlacementView(container: ViewGroup) {
            container.removeAllViews()
        }
    }
}
