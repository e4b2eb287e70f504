/*
 * Gson reads TeamName into teamName; Match uses this type for its home side.
 */
package de.sytevia.tifosi.model.openligadb

import com.google.gson.annotations.SerializedName

data class Team1(@SerializedName("TeamName") var teamName: String)
