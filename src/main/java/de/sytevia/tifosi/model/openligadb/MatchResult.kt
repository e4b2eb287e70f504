/*
 * Gson reads one named result per entry; PointsTeam1 and PointsTeam2 line up with the Team1 and
 * Team2 keys that Match maps to home and guest.
 */
package de.sytevia.tifosi.model.openligadb

import com.google.gson.annotations.SerializedName

data class MatchResult(@SerializedName("PointsTeam1")
                       var pointsTeam1 : Int,
                       @SerializedName("PointsTeam2")
                       var pointsTeam2 : Int,
                       @SerializedName("ResultName")
                       var resultName : String)
