/*
 * Holds one match entirely as strings, including result, date and report text.
 */
package de.sytevia.tifosi.model

data class MatchItem(
    val saison: String,
    val wettbewerb: String,
    val spieltag: String,
    val heim: String,
    val gast: String,
    val ergebnis: String,
    val datum: String,
    val bericht: String
)
