/*
 * Fills one match row with the competition line, the date, both team names and the result. The
 * views are looked up once per holder and reused on every bind.
 */
package de.sytevia.tifosi.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import de.sytevia.tifosi.R
import de.sytevia.tifosi.model.MatchItem

class MatchItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val tvTournament: TextView = itemView.findViewById(R.id.tvTournament)
    private val tvDate: TextView = itemView.findViewById(R.id.tvDate)
    private val tvTeamHome: TextView = itemView.findViewById(R.id.tvTeamHome)
    private val tvTeamAway: TextView = itemView.findViewById(R.id.tvTeamAway)
    private val tvResult: TextView = itemView.findViewById(R.id.tvResult)


    fun bindData(item: MatchItem) {

        // A null or empty spieltag leaves wettbewerb alone on the line, with no separator in front
        // of it.
        if (item.spieltag.isNullOrEmpty()) {
            tvTournament.text = item.wettbewerb
        } else {
            tvTournament.text = String.format("%s | %s", item.spieltag, item.wettbewerb)
        }

        // An empty result marks the match as not yet final, so the date carries the provisional
        // note and turns red.
        if (TextUtils.isEmpty(item.ergebnis)) {
            // Every capital T in the formatted text becomes ", ", which splits a date-and-time
            // value in datum into two parts. The appended note contains no capital T, so it is not
            // affected.
            tvDate.text = String.format("%sUhr (noch nicht endgültig terminiert)", item.datum).replace("T", ", ")
            tvDate.setTextColor(Color.RED)
        } else {
            tvDate.text = String.format("%sUhr", item.datum).replace("T", ", ")
            // The home team's text colours are restored here because a recycled holder may still
            // be red from a match without a result.
            tvDate.setTextColor(tvTeamHome.textColors)
        }

        tvTeamHome.text = item.heim
        tvTeamAway.text = item.gast
        tvResult.text = item.ergebnis

    }
}
