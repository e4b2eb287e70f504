/*
 * Feeds a fixed list of league table rows into a RecyclerView: each row inflates item_table into a
 * TableItemViewHolder, and binding passes both the row and its list position, which the holder
 * uses to stripe the rows.
 */
package de.sytevia.tifosi.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import de.sytevia.tifosi.R
import de.sytevia.tifosi.model.TableItem

class TableItemAdapter(private val items: List<TableItem>) : RecyclerView.Adapter<TableItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TableItemViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_table, parent, false)
        return TableItemViewHolder(v)
    }

    override fun onBindViewHolder(holder: TableItemViewHolder, position: Int) {
        holder.bindData(items[position], position)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
