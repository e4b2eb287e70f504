/*
 * Gson maps the JSON key GroupOrderID onto matchday when it reads a group.
 */
package de.sytevia.tifosi.model.openligadb

import com.google.gson.annotations.SerializedName

data class Group(@SerializedName("GroupOrderID") var matchday : Int)
