/*
 * Binds OpenLigaDbMatchesAdapter rows directly against a FrameLayout parent and checks three
 * behaviours. The date label shows only for a match starting later than the one before it. The
 * result text gives the final score first, with half time in brackets. The text, accent colour and
 * bold type of one match are undone when the same holder is bound to another match.
 */
package de.sytevia.tifosi.adapter

import android.graphics.Typeface
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import de.sytevia.tifosi.R
import de.sytevia.tifosi.model.openligadb.Match
import de.sytevia.tifosi.model.openligadb.MatchResult
import de.sytevia.tifosi.model.openligadb.Team1
import de.sytevia.tifosi.model.openligadb.Team2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class OpenLigaDbMatchesAdapterTest {

    /**
     * Only differences from this start time matter to the tests.
     */
    private val start = 1_600_000_000_000L
    private val parent = FrameLayout(RuntimeEnvironment.getApplication())

    /**
     * Builds a match against the same away team; the Boolean passed is whether any result was
     * given, so a match with no results counts as unplayed.
     */
    private fun match(time: Long, home: String, vararg results: MatchResult) =
        Match(Date(time), results.isNotEmpty(), results.toList(), Team1(home), Team2("SV Sandhausen"))

    @Test
    fun dateLabelOnlyWhenMatchStartsAfterThePreviousOne() {
        val hour = 3_600_000L
        // The start times of A, B, C and D are start, start, start + 1 h and start. Only A, as the
        // first row, and C, later than B, get a label; D starts before C, so it gets none.
        val adapter = OpenLigaDbMatchesAdapter(listOf(match(start, "A"), match(start, "B"),
            match(start + hour, "C"), match(start, "D")))
        val labels = (0 until adapter.itemCount).map {
            // A fresh holder for each position, so the visibility read comes from that position's
            // bind alone.
            val holder = adapter.onCreateViewHolder(parent, 0)
            adapter.onBindViewHolder(holder, it)
            holder.itemView.findViewById<View>(R.id.coDateLabel).visibility
        }
        assertEquals(listOf(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE), labels)

        // Scrolling back binds the first row after the last one; it keeps its label.
        val holder = adapter.onCreateViewHolder(parent, 0)
        adapter.onBindViewHolder(holder, 0)
        assertEquals(View.VISIBLE, holder.itemView.findViewById<View>(R.id.coDateLabel).visibility)
    }

    @Test
    fun emptyMatchdayAndMatchWithOnlyHalfTimeResult() {
        // An empty match list gives zero rows without failing.
        assertEquals(0, OpenLigaDbMatchesAdapter(emptyList()).itemCount)

        val adapter = OpenLigaDbMatchesAdapter(listOf(match(start, "Holstein Kiel", MatchResult(1, 0, "Halbzeit"))))
        val holder = adapter.onCreateViewHolder(parent, 0)
        adapter.onBindViewHolder(holder, 0)
        // When only the half-time result exists, it is shown bare, without brackets.
        assertEquals("1:0", holder.itemView.findViewById<TextView>(R.id.tvResult).text.toString())
    }

    @Test
    fun resultTextFinalThenHalfTimeAndNoneForUnplayedOnARecycledRow() {
        val finished = match(start, "Hannover 96", MatchResult(2, 1, "Endergebnis"), MatchResult(1, 0, "Halbzeit"))
        val unplayed = match(start, "Holstein Kiel")
        val adapter = OpenLigaDbMatchesAdapter(listOf(finished, unplayed))
        val holder = adapter.onCreateViewHolder(parent, 0)
        val result = holder.itemView.findViewById<TextView>(R.id.tvResult)
        val teams = holder.itemView.findViewById<TextView>(R.id.tvMatch)
        val accent = ContextCompat.getColor(parent.context, R.color.accent)

        adapter.onBindViewHolder(holder, 0)
        // The final score 2:1 comes first, with the half-time 1:0 in brackets.
        assertEquals("2:1 (1:0)", result.text.toString())
        assertEquals(accent, teams.currentTextColor)
        assertEquals(Typeface.DEFAULT_BOLD, teams.typeface)

        adapter.onBindViewHolder(holder, 1)
        // Binding the unplayed match on the same holder must clear the old text and styling, or
        // the first match's score and accent would stay.
        assertEquals("", result.text.toString())
        assertNotEquals(accent, teams.currentTextColor)
        assertEquals(Typeface.DEFAULT, teams.typeface)
    }
}
