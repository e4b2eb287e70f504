/*
 * Gson fills each match from the JSON keys named in the annotations, nesting MatchResult entries
 * and Team1 and Team2 objects as home and guest.
 */
package de.sytevia.tifosi.model.openligadb

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * MatchDateTimeUTC is parsed straight into a Date, so its text must fit Gson's date format.
 */
data class Match(@SerializedName("MatchDateTimeUTC")
                 var matchDateTimeUTC : Date,
                 @SerializedName("MatchIsFinished")
                 var matchIsFinished : Boolean,
                 @SerializedName("MatchResults")
                 var matchResults : List<MatchResult>,
                 @SerializedName("Team1")
                 var home : Team1,
                 @SerializedName("Team2")
                 var guest : Team2)
