/*
 * Same shape as Team1 but a separate type; Match uses it for its guest side.
 */
package de.sytevia.tifosi.model.openligadb

import com.google.gson.annotations.SerializedName

data class Team2(@SerializedName("TeamName") var teamName: String)
