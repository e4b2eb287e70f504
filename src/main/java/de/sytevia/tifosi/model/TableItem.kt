/*
 * Holds one table row; every field, including points, is stored as a string.
 */
package de.sytevia.tifosi.model

data class TableItem(val platz: String,
                     val verein: String,
                     val spiele: String,
                     val verhaeltnis: String,
                     val punkte: String)
