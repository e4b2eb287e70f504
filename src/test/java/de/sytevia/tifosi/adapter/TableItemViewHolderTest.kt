/*
 * Binds two table rows in turn into one inflated TableItemViewHolder. It checks that the stripe
 * colour follows the position passed in, that only the Hannover 96 row gets the accent colour and
 * bold type, and that both are undone when the holder is reused.
 */
package de.sytevia.tifosi.adapter

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import de.sytevia.tifosi.R
import de.sytevia.tifosi.model.TableItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TableItemViewHolderTest {

    @Test
    fun rowsStripedByPositionAndOnlyOwnClubHighlightedOnARecycledRow() {
        val context = RuntimeEnvironment.getApplication()
        val holder = TableItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_table, null))
        val team = holder.itemView.findViewById<TextView>(R.id.tvTeam)
        // Reads the row's background colour on each call and expects a ColorDrawable, so any other
        // drawable would fail with a cast error.
        fun background() = (holder.itemView.findViewById<View>(R.id.coTableItem).background as ColorDrawable).color
        val accent = ContextCompat.getColor(context, R.color.accent)

        // Position 4 is expected to give light grey; position 5 below gives white.
        holder.bindData(TableItem("5", "Hannover 96", "1", "2:0", "3"), 4)
        assertEquals(Color.LTGRAY, background())
        assertEquals(accent, team.currentTextColor)
        assertEquals(Typeface.DEFAULT_BOLD, team.typeface)

        // Another club bound on the same holder must lose the accent and bold type, which a bind
        // that only ever sets them would leave behind.
        holder.bindData(TableItem("6", "1. FC Nürnberg", "1", "3:2", "3"), 5)
        assertEquals(Color.WHITE, background())
        assertNotEquals(accent, team.currentTextColor)
        assertEquals(Typeface.DEFAULT, team.typeface)
    }
}
