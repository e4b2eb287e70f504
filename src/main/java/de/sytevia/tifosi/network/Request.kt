/*
 * Fetches JSON over HTTP with java.net.URL and parses it with Gson into model objects, reading
 * each response synchronously on the calling thread. table and matches catch any exception and
 * return an empty list. getCurrentMatchday and getMatchesForMatchday let network and parsing
 * exceptions reach the caller.
 */
package de.sytevia.tifosi.network

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import de.sytevia.tifosi.model.MatchItem
import de.sytevia.tifosi.model.TableItem
import de.sytevia.tifosi.model.openligadb.Group
import de.sytevia.tifosi.model.openligadb.Match
import java.net.URL
import java.util.Calendar

class Request {
    companion object {
        fun table(url: String): List<TableItem> {
            // The anonymous TypeToken subclass keeps the element type List<TableItem>, which type
            // erasure would otherwise lose when Gson builds the list.
            val type = object : TypeToken<List<TableItem>>() {}.type
            return try {
                GsonBuilder().create().fromJson(URL(url).readText(), type)
            } catch (e: Exception) {
                // A network error and malformed JSON both give an empty list, so callers cannot
                // tell a failure from an empty table.
                return ArrayList()
            }
        }

        fun matches(url: String): List<MatchItem> {
            val type = object : TypeToken<List<MatchItem>>() {}.type
            return try {
                GsonBuilder().create().fromJson(URL(url).readText(), type)
            } catch (e: Exception) {
                return ArrayList()
            }
        }

        fun getCurrentMatchday(): Int {
            val type = object : TypeToken<Group>() {}.type
            val result: Group? = GsonBuilder().create().fromJson(URL("https://www.openligadb.de/api/getcurrentgroup/bl2").readText(), type)
            // If Gson returns null, for example for an empty body, the cast throws instead of
            // returning a matchday.
            return (result as Group).matchday
        }

        fun getMatchesForMatchday(matchday: Int): List<Match> {
            val type = object : TypeToken<List<Match>>() {}.type
            // A season is named by the year it starts in, in July; exceptions are not caught.
            val now = Calendar.getInstance()
            // Calendar.MONTH is zero-based, so in March 2021 (MONTH 2) the season is 2020, and in
            // August 2021 it is 2021.
            val season = now.get(Calendar.YEAR) - if (now.get(Calendar.MONTH) < Calendar.JULY) 1 else 0
            return GsonBuilder().create().fromJson(URL("https://www.openligadb.de/api/getmatchdata/bl2/" + season + "/" + matchday).readText(), type)
        }
    }
}
