/*
 * Fills one league table row from a TableItem, copying its five text fields into the row's
 * TextViews, highlighting the club that matches the configured team, and alternating the
 * background by position. RecyclerView reuses holders, so each bind sets color, typeface and
 * background in both branches and nothing carries over from the row bound before.
 */
package de.sytevia.tifosi.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import de.sytevia.tifosi.AppConfig
import de.sytevia.tifosi.R
import de.sytevia.tifosi.model.TableItem

class TableItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val tvPosition: TextView = itemView.findViewById(R.id.tvPosition)
    private val tvTeam: TextView     = itemView.findViewById(R.id.tvTeam)
    private val tvMatches: TextView  = itemView.findViewById(R.id.tvMatches)
    private val tvGoals: TextView    = itemView.findViewById(R.id.tvGoals)
    private val tvPoints: TextView   = itemView.findViewById(R.id.tvPoints)
    private val coTableItem: ViewGroup = itemView.findViewById(R.id.coTableItem)

    fun bindData(item: TableItem, position: Int) {
        tvPosition.text = item.platz
        tvTeam.text     = item.verein
        tvMatches.text  = item.spiele
        tvGoals.text    = item.verhaeltnis
        tvPoints.text   = item.punkte

        // Highlight the app's own club
        if (item.verein.contains(AppConfig.team)) {
            // The match is a substring test, so any club name that contains AppConfig.team gets
            // the accent color and bold type.
            tvTeam.setTextColor(ContextCompat.getColor(itemView.context, R.color.accent))
            tvTeam.typeface = Typeface.DEFAULT_BOLD
        } else {
            // Borrows the position column's color list, so the team name returns to normal text
            // color after this holder showed the highlighted club.
            tvTeam.setTextColor(tvPosition.textColors)
            tvTeam.typeface = Typeface.DEFAULT
        }

        // Even positions are light gray and odd ones white, e.g. position 0 gray, 1 white, 2 gray.
        if (position % 2 == 0) {
            coTableItem.setBackgroundColor(Color.LTGRAY)
        } else {
            coTableItem.setBackgroundColor(Color.WHITE)
        }
    }
}
