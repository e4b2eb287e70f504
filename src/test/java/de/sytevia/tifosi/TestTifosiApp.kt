package de.sytevia.tifosi

import de.sytevia.tifosi.network.RequestData

/**
 * The app as Robolectric starts it for every test (robolectric.properties): the host's network
 * (TestHost) is up before TifosiApp.onCreate fetches, and the process-wide state that a new process
 * would start without is cleared, since Robolectric keeps classes loaded between tests.
 */
class TestTifosiApp : TifosiApp() {

    override fun onCreate() {
        // The servers have to be up before super.onCreate starts fetching.
        TestHost.start()
        // Robolectric keeps these lists between tests, so they are emptied before the app fetches
        // again.
        listOf(RequestData.newsItems, RequestData.newsItemsFiltered, RequestData.leagueNewsItems,
            RequestData.instagramItems, RequestData.youtubeItems, RequestData.highlightItems,
            RequestData.facebookItems, RequestData.twitterItems, RequestData.matchesProfis,
            RequestData.matchesZwote, RequestData.tableProfis, RequestData.tableZwote).forEach { it.clear() }
        // -1 means no placement; reset here, a start that creates none leaves -1.
        AppConfig.interstitial = -1
        AppConfig.squareFeedNews = -1
        AppConfig.squareFeedInsta = -1
        AppConfig.squareFeedYoutube = -1
        AppConfig.squareFeedFacebook = -1
        AppConfig.squareFeedTwitter = -1
        AppConfig.bannerMatchesProfis = -1
        AppConfig.bannerTableProfis = -1
        AppConfig.squareFeedLeagueNews = -1
        AppConfig.squareFeedHighlights = -1
        // After the resets, so whatever the app's start assigns is what tests see.
        super.onCreate()
        // After super.onCreate, because Robolectric doesn't start this provider from the manifest.
        TestHost.installPicasso()
    }
}
