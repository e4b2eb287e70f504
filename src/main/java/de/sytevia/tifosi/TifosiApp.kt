/*
 * Starts app-wide services when the process is created. It builds the ad wrapper, starts the ad
 * kit with that wrapper as delegate, enables one ad network, creates banner placements depending
 * on whether ads are enabled, and loads match and table data in the background. Notification
 * channels are created last, and only on API 26 and newer.
 */
package de.sytevia.tifosi

import android.app.Application
import android.os.Build
import com.taltator.addapptr.AATKit
import com.taltator.addapptr.AATKitConfiguration
import com.taltator.addapptr.AdNetwork
import de.sytevia.tifosi.ads.AATKitWrapper
import de.sytevia.tifosi.network.Request
import de.sytevia.tifosi.network.RequestData
import de.sytevia.tifosi.util.AppUtils
import de.sytevia.tifosi.util.NotificationUtils
import kotlin.concurrent.thread

open class TifosiApp : Application() {

    var adController : AATKitWrapper? = null

    override fun onCreate() {
        super.onCreate()
        val context = this
        adController = AATKitWrapper(context)

        val aatKitConfiguration =
            AATKitConfiguration(context)
        // The delegate is set before init so the kit has the wrapper from the start.
        aatKitConfiguration.delegate = adController
        AATKit.init(aatKitConfiguration)
        AATKit.setNetworkEnabled(AdNetwork.SMARTAD, true)
        AppConfig.createBannerPlacements(AppUtils.adsEnabled(context))
        fetchData()

        // Create the NotificationChannels, but only on API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationUtils.createChannels(context)
        }
    }

    private fun fetchData() {
        // Runs off the main thread; the four requests run one after another and append to the
        // shared RequestData lists.
        thread {
            RequestData.matchesProfis.addAll(Request.matches(""))
            RequestData.matchesZwote.addAll(Request.matches(""))
            RequestData.tableProfis.addAll(Request.table("http://www.example-apps.example/club-app/json/tabelle_2liga.json"))
            RequestData.tableZwote.addAll(Request.table(""))
        }
    }
}
