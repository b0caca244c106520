/*
 * Lays a sheet out as one flat list: each row yields a number item, then its cells, and a position
 * is mapped back to a row and cell by walking the rows.
 */
package com.galrifen.documentreaderapp.ui.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galrifen.documentreaderapp.R
import com.galrifen.documentreaderapp.ui.model.CellData

/**
 * A sheet in a grid: each row starts with its number, then its cells; bold cells stay bold.
 */
class CellGridAdapter(
    private val context: Context,
    var rowCellData: List<List<CellData>>,
) : RecyclerView.Adapter<CellGridAdapter.CellViewHolder>() {

    class CellViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    /**
     * Each row takes size + 1 positions; rows of 3 and 2 cells give 4 + 3 = 7.
     */
    override fun getItemCount(): Int = rowCellData.sumOf { it.size + 1 }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CellViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_cell, parent, false) as TextView
        return CellViewHolder(view)
    }

    override fun onBindViewHolder(holder: CellViewHolder, position: Int) {
        var index = position
        for ((rowIndex, row) in rowCellData.withIndex()) {
            // Position 5 with rows of 3 and 2: row 0 spans 0..3, so index becomes 1 in row 1, its
            // first cell; position 4 becomes 0, the number "2".
            if (index <= row.size) {
                if (index == 0) {
                    holder.text.text = (rowIndex + 1).toString()
                    // Typeface is set on every bind because a holder can be reused between row
                    // numbers and bold cells.
                    holder.text.setTypeface(null, Typeface.NORMAL)
                } else {
                    val cell = row[index - 1]
                    holder.text.text = cell.value
                    holder.text.setTypeface(null, if (cell.isBold) Typeface.BOLD else Typeface.NORMAL)
                }
                return
            }
            index -= row.size + 1
        }
    }
}
