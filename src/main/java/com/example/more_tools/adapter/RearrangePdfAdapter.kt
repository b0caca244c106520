/*
 * Shows each page thumbnail with its original 1-based page number, and up/down buttons that ask
 * the owner to swap the row with its neighbour. The adapter only reports moves through onMove; the
 * owner swaps items and pageNumbers, which must stay the same length and in step, and notifies the
 * list.
 */
package com.example.more_tools.adapter

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.more_tools.R

/** Page thumbnails in their new order; each row moves its page up or down. */
class RearrangePdfAdapter(
    var items: ArrayList<Bitmap>,
    private val pageNumbers: ArrayList<Int>,
    private val onMove: (from: Int, to: Int) -> Unit
) : RecyclerView.Adapter<RearrangePdfAdapter.PageHolder>() {

    inner class PageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.pageImage)
        val number: TextView = view.findViewById(R.id.pageNumber)

        init {
            view.findViewById<View>(R.id.buttonUp).setOnClickListener {
                // The top row has no row above it, so up does nothing there.
                if (bindingAdapterPosition > 0) onMove(bindingAdapterPosition, bindingAdapterPosition - 1)
            }
            view.findViewById<View>(R.id.buttonDown).setOnClickListener {
                // Likewise, down does nothing on the last row.
                if (bindingAdapterPosition < items.size - 1) onMove(bindingAdapterPosition, bindingAdapterPosition + 1)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PageHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_rearrange_page, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        holder.image.setImageBitmap(items[position])
        // Stored indices are 0-based, so index 0 shows as "1".
        holder.number.text = (pageNumbers[position] + 1).toString()
    }
}
