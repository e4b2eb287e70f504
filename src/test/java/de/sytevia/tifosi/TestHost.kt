package de.sytevia.tifosi

import android.os.Looper
import com.squareup.picasso.PicassoProvider
import de.sytevia.tifosi.stubs.FeedServer
import de.sytevia.tifosi.stubs.GraphQLServer
import de.sytevia.tifosi.stubs.HostRedirect
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * What the device and the network give the app here: the stand-in servers of stubs/ on loopback
 * (the feed hosts sent to them), and Picasso's provider, which Robolectric doesn't start from the
 * manifest.
 */
object TestHost {

    /**
     * FeedServer and HostRedirect must use the same port.
     */
    const val FEED_PORT = 18097

    fun start() {
        GraphQLServer.start()
        FeedServer.start(FEED_PORT)
        // The redirect is installed after the feed server is listening.
        HostRedirect.install(FEED_PORT)
    }

    fun installPicasso() {
        Robolectric.setupContentProvider(PicassoProvider::class.java)
    }

    /** Runs the main looper until background answers have arrived and been handled. */
    fun settle(rounds: Int = 20) {
        repeat(rounds) {
            shadowOf(Looper.getMainLooper()).idle()
            // The sleep lets background threads post their answers; the default 20 rounds sleep
            // about 1 s.
            Thread.sleep(50)
        }
        // A last pass handles what was posted during the final sleep.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
