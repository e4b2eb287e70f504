package de.sytevia.tifosi.adapter

import android.graphics.Typeface
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import de.sytevia.tifosi.AppConfig
import de.sytevia.tifosi.R
import de.sytevia.tifosi.model.openligadb.Match
import de.sytevia.tifosi.util.AppUtils

import java.util.Date

/**
 * Adapter to provide access to the Match-Items
 */
class OpenLigaDbMatchesAdapter(private val items: List<Match>) : RecyclerView.Adapter<OpenLigaDbMatchesAdapter.OpenLigaDbMatchViewHolder>() {
    /**
     * Start time of the match before the bound one; for the first row one day
     * before it, so the first row always shows its date label.
     */
    var dateBefore: Long = 0L

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OpenLigaDbMatchViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_open_liga_db_match, parent, false)
        return OpenLigaDbMatchViewHolder(v)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: OpenLigaDbMatchViewHolder, position: Int) {
        dateBefore = if (position > 0) items[position - 1].matchDateTimeUTC.time else items[0].matchDateTimeUTC.time - DateUtils.DAY_IN_MILLIS
        holder.bindData(items[position])
    }

    inner class OpenLigaDbMatchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val coDateLabel: FrameLayout = itemView.findViewById(R.id.coDateLabel)
        private val tvDateLabel: TextView = itemView.findViewById(R.id.tvDateLabel)
        private val tvMatch: TextView = itemView.findViewById(R.id.tvMatch)
        private val tvResult: TextView = itemView.findViewById(R.id.tvResult)


        fun bindData(item: Match) {

            // The date label shows only when this match starts after the one before it in the list.
            if (item.matchDateTimeUTC.after(Date(dateBefore))) {
                coDateLabel.visibility = View.VISIBLE
            } else {
                coDateLabel.visibility = View.GONE
            }

            // Converts milliseconds to seconds for the helper, which takes an Int timestamp.
            tvDateLabel.text = AppUtils.getDateTimeFromTimestamp((item.matchDateTimeUTC.time / DateUtils.SECOND_IN_MILLIS).toInt())

            // Shown as "final (other)", e.g. "2:1 (1:0)"; a single result, e.g. "1:0", stands alone.
            if (item.matchResults.isNotEmpty()) {
                val result1 = item.matchResults[0]
                val result2 = item.matchResults.getOrNull(1)

                tvResult.text = result1.pointsTeam1
                        .toString() + ":" + result1.pointsTeam2 + if (result2 == null) "" else " (" + result2.pointsTeam1 + ":" + result2.pointsTeam2 + ")"
            } else {
                tvResult.text = ""
            }

            val matchDisplay = item.home.teamName + " - " + item.guest.teamName

            tvMatch.text = matchDisplay

            // Matches involving Hannover are highlighted; other rows get the plain colour and
            // typeface back, since holders are recycled.
            if (matchDisplay.contains(AppConfig.team)) {
                tvMatch.setTextColor(ContextCompat.getColor(itemView.context, R.color.accent))
                tvMatch.setTypeface(Typeface.DEFAULT_BOLD)
            } else {
                tvMatch.setTextColor(tvResult.textColors)
                tvMatch.setTypeface(Typeface.DEFAULT)
            }

        }

    }
}
