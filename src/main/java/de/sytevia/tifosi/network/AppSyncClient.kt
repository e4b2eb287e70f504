package de.sytevia.tifosi.network

import android.content.Context
import com.amazonaws.mobile.config.AWSConfiguration
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient

/**
 * Hands out one AppSync client for the whole process; it is built on the first call from
 * res/raw/awsconfiguration.json and reused afterwards.
 */
class AppSyncClient {

    fun get(context: Context): AWSAppSyncClient? {
        // The context only matters on the first call; later calls return the existing client
        // whatever context is passed.
        if (client == null) {
            client = AWSAppSyncClient.builder()
                .context(context)
                .awsConfiguration(AWSConfiguration(context))
                .build()
        }
        return client
    }

    companion object {
        /**
         * In the companion object, so every AppSyncClient instance shares one client.
         */
        private var client: AWSAppSyncClient? = null
    }
}
