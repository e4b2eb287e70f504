/*
 * Holds process-wide lists in a companion object, so every part of the app that fills or reads
 * them uses the same instances. Each val fixes only the reference, so callers change the contents
 * in place rather than assigning new lists. There is one list per feed, two news variants, and
 * Profis and Zwote variants for matches and tables.
 */
package de.sytevia.tifosi.network

import com.amazonaws.amplify.generated.graphql.GetFacebookItemsForAppIdQuery
import com.amazonaws.amplify.generated.graphql.GetInstagramItemsForAppIdQuery
import com.amazonaws.amplify.generated.graphql.GetNewsItemsForAppIdQuery
import com.amazonaws.amplify.generated.graphql.GetTwitterItemsForAppIdQuery
import com.amazonaws.amplify.generated.graphql.GetYoutubeItemsForAppIdQuery
import de.sytevia.tifosi.model.MatchItem
import de.sytevia.tifosi.model.TableItem

class RequestData {
    companion object {
        val newsItems = mutableListOf<GetNewsItemsForAppIdQuery.GetNewsItemsForAppId>()
        /**
         * Same element type as newsItems; the shown code does not fill it or choose which items go
         * into it.
         */
        val newsItemsFiltered = mutableListOf<GetNewsItemsForAppIdQuery.GetNewsItemsForAppId>()
        val leagueNewsItems = mutableListOf<GetNewsItemsForAppIdQuery.GetNewsItemsForAppId>()
        val instagramItems = mutableListOf<GetInstagramItemsForAppIdQuery.GetInstagramItemsForAppId>()
        val youtubeItems = mutableListOf<GetYoutubeItemsForAppIdQuery.GetYoutubeItemsForAppId>()
        /**
         * Uses the same YouTube item type as youtubeItems but is a separate list, so each can be
         * filled independently.
         */
        val highlightItems = mutableListOf<GetYoutubeItemsForAppIdQuery.GetYoutubeItemsForAppId>()
        val facebookItems = mutableListOf<GetFacebookItemsForAppIdQuery.GetFacebookItemsForAppId>()
        val twitterItems = mutableListOf<GetTwitterItemsForAppIdQuery.GetTwitterItemsForAppId>()
        /**
         * Filled with the MatchItem type that Request.matches returns, as the Profis and Zwote
         * tables are with TableItem from Request.table.
         */
        val matchesProfis = mutableListOf<MatchItem>()
        val matchesZwote = mutableListOf<MatchItem>()
        val tableProfis = mutableListOf<TableItem>()
        val tableZwote = mutableListOf<TableItem>()
    }
}
