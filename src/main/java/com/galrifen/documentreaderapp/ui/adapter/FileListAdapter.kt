/*
 * Binds a list of MediaData to item_file_list rows, showing each file's name from its path, its
 * size and date on one details line, and an icon chosen by matching parts of the MIME type. A tap
 * goes to onItemClick, and the more button goes to onMoreClick with the row's position read at
 * click time. A long press hands the bound position, this adapter and the item to
 * SelectionLongClickListener. Selection is kept in two places: the selectedItems set and each
 * item's own isSelected flag. setItemSelected updates both, while selectAll and setSelectionMode
 * update only the set.
 */
package com.galrifen.documentreaderapp.ui.adapter

import android.text.format.DateFormat
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.media.ui.SelectionLongClickListener
import com.galrifen.documentreaderapp.R
import com.galrifen.documentreaderapp.ui.model.MediaData
import java.io.File

/** The reader's file list: icon by type, name, size and date; a tap opens the file. */
class FileListAdapter(
    private var files: ArrayList<MediaData>,
    private val onItemClick: (MediaData) -> Unit,
    /** The row's "more" button: the item menu for the file at that position. */
    private val onMoreClick: ((Int, MediaData) -> Unit)? = null,
) : RecyclerView.Adapter<FileListAdapter.FileViewHolder>() {

    class FileViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! makes creating the holder fail at once if item_file_list lacks one of these ids.
         */
        val icon: ImageView = view.findViewById<ImageView>(R.id.iv_file_icon)!!
        val name: TextView = view.findViewById<TextView>(R.id.tv_file_name)!!
        val details: TextView = view.findViewById<TextView>(R.id.tv_file_details)!!
        val more: ImageView = view.findViewById<ImageView>(R.id.iv_more)!!
    }

    /**
     * Keeps the caller's list object rather than a copy, so later changes the caller makes to it
     * show up on the next redraw. selectedItems is not cleared here.
     */
    fun updateList(list: ArrayList<MediaData>) {
        files = list
        notifyDataSetChanged()
    }

    /** The files chosen with select-all. */
    val selectedItems = LinkedHashSet<MediaData>()

    /**
     * Compares counts only. For example, 3 files with 3 chosen gives true, and an empty list gives
     * false even though nothing is missing.
     */
    fun isAllSelected(): Boolean = files.isNotEmpty() && selectedItems.size == files.size

    fun selectAll(select: Boolean) {
        selectedItems.clear()
        // The set uses MediaData equality by path, so items sharing a path collapse. A list of two
        // items with the same path yields a set of size 1, and isAllSelected stays false.
        if (select) selectedItems.addAll(files)
        notifyDataSetChanged()
    }

    /** Selection mode on or off; leaving it drops the chosen files. */
    var selectionActive = false

    /** Marks the file at [position] chosen or not. */
    fun setItemSelected(position: Int, selected: Boolean) {
        // Throws for a position outside the list. Nothing is redrawn here, so the caller must
        // refresh the row.
        val data = files[position]
        data.isSelected = selected
        if (selected) selectedItems.add(data) else selectedItems.remove(data)
    }

    fun setSelectionMode(active: Boolean) {
        selectionActive = active
        // Turning the mode off empties the set and redraws every row through selectAll(false).
        // Turning it on only sets the flag.
        if (!active) selectAll(false)
    }

    override fun getItemCount(): Int = files.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_file_list, parent, false)
        return FileViewHolder(view)
    }

    override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
        val data = files[position]
        val context = holder.itemView.context
        // Shows the last path segment, so "/storage/Download/a.pdf" shows "a.pdf". A null
        // mediaPath throws here.
        holder.name.text = File(data.mediaPath).name
        // The size and date follow the device locale, and dateModified is read as milliseconds.
        holder.details.text = Formatter.formatShortFileSize(context, data.mediaSize) + "  " +
            DateFormat.getDateFormat(context).format(data.dateModified)
        // A null MIME type becomes "", which falls through to the text icon.
        holder.icon.setImageResource(iconFor(data.mediaMimeType ?: ""))
        holder.itemView.setOnClickListener { onItemClick(data) }
        // The position is captured at bind time, unlike the more button, which reads it at click
        // time.
        holder.itemView.setOnLongClickListener(SelectionLongClickListener(position, this, data))
        // bindingAdapterPosition is read when tapped and can be RecyclerView.NO_POSITION (-1)
        // while the row is being removed.
        holder.more.setOnClickListener { onMoreClick?.invoke(holder.bindingAdapterPosition, data) }
    }

    /**
     * The first match wins, so order matters. An .xlsx type such as
     * "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" also contains "xml", but
     * it takes the spreadsheet icon because that check comes first. Image and other types get the
     * text icon.
     */
    private fun iconFor(mime: String): Int = when {
        mime.contains("pdf") -> R.drawable.pdf_icon
        mime.contains("msword") || mime.contains("wordprocessingml") -> R.drawable.doc_icon
        mime.contains("powerpoint") || mime.contains("presentationml") -> R.drawable.ppt_icon
        mime.contains("excel") || mime.contains("spreadsheetml") -> R.drawable.xlsx_icon
        mime.contains("csv") -> R.drawable.csv_icon
        mime.contains("xml") -> R.drawable.xml_icon
        else -> R.drawable.txt_icon
    }
}
