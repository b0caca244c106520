/*
 * Binds FormatItem entries to item_format_option rows with their icon and title. The check mark
 * shows only on the row whose title equals fileType exactly, and is case-sensitive, so "PDF" does
 * not mark "pdf". A tap reports the row's current position to the listener, which works from
 * indexes rather than items.
 */
package com.galrifen.documentreaderapp.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galrifen.documentreaderapp.R
import com.galrifen.documentreaderapp.ui.activity.FormatClickListener
import com.galrifen.documentreaderapp.ui.model.FormatItem

/** The document types of a type popup (item_format_option rows); the current [fileType] is marked; a tap reports its position. */
class FormatAdapter(
    private val formats: ArrayList<FormatItem>,
    private val fileType: String,
    private val listener: FormatClickListener,
) : RecyclerView.Adapter<FormatAdapter.FormatViewHolder>() {

    class FormatViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.format_icon)
        val title: TextView = view.findViewById(R.id.format_title)
        val mark: ImageView = view.findViewById(R.id.format_icon_end)
        val progress: View = view.findViewById(R.id.format_progress)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FormatViewHolder =
        FormatViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_format_option, parent, false))

    override fun getItemCount(): Int = formats.size

    override fun onBindViewHolder(holder: FormatViewHolder, position: Int) {
        val item = formats[position]
        holder.icon.setImageResource(item.img)
        holder.title.text = item.title
        // The progress view is hidden on every bind, so a recycled row never keeps a visible
        // spinner from earlier use.
        holder.progress.visibility = View.GONE
        holder.mark.setImageResource(R.drawable.baseline_check_circle_24)
        // INVISIBLE rather than GONE keeps the mark's space, so titles line up whether or not the
        // row is marked.
        holder.mark.visibility = if (item.title == fileType) View.VISIBLE else View.INVISIBLE
        // The position is read when tapped and can be RecyclerView.NO_POSITION (-1) if the row is
        // leaving the list.
        holder.itemView.setOnClickListener { listener.invoke(holder.bindingAdapterPosition) }
    }
}
