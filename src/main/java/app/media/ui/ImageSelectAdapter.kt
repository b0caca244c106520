/*
 * Shows an add header at position 0 followed by one thumbnail row per item, so an item's index is
 * always its adapter position minus one. A long press or applySelection turns on selectionMode,
 * which reveals every row's checkbox container. Toggling an item flips ImageItem.isSelected and
 * reports the selected paths to the SelectionListener, each path being the item's filePath or else
 * its URI string.
 */
package app.media.ui

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ToggleButton
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.example.more_tools.R
import com.example.more_tools.fragment.ImageListCallback
import com.galrifen.documentreaderapp.ui.model.ImageItem

@Suppress("UNCHECKED_CAST")
class ImageSelectAdapter(
    val context: Context,
    var items: List<ImageItem>,
    val onActionClick: ImageListCallback,
    val listener: SelectionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface SelectionListener {
        fun onSelectionChanged(selected: List<String>)
        fun onImageClicked(images: ArrayList<ImageItem>, position: Int)
    }

    var selectionMode = false

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) TYPE_HEADER else TYPE_IMAGE
    }

    /**
     * The header is counted too, so an empty list still shows one row.
     */
    override fun getItemCount(): Int = items.size + 1

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == TYPE_IMAGE) {
            val imgHolder = holder as ImageViewHolder
            val item = items[position - 1]

            // Rows are recycled, so visibility is set from selectionMode on every bind.
            imgHolder.container.visibility = if (selectionMode) View.VISIBLE else View.GONE

            Glide.with(context)
                .load(item.uri)
                .centerCrop()
                .into(imgHolder.thumbnail)

            imgHolder.checkbox.isChecked = item.isSelected

            // Open image preview
            imgHolder.itemView.setOnClickListener {
                // Opens the preview with a new list of the items and the item index, not the
                // adapter position.
                listener.onImageClicked(ArrayList(items), position - 1)
            }

            imgHolder.container.setOnClickListener { imgHolder.toggleItem(position - 1) }

            // Long press to enter selection mode
            imgHolder.itemView.setOnLongClickListener {
                selectionMode = true
                // A full refresh first shows the container on every row, then this row's item is
                // toggled. Returning true consumes the press, so no click follows it.
                notifyDataSetChanged()
                imgHolder.toggleItem(position - 1)
                true
            }

        } else {
            val headerHolder = holder as HeaderViewHolder
            headerHolder.itemView.setOnClickListener {
                // Here position is always 0.
                onActionClick.invoke(ArrayList(items), position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_HEADER) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_add_item, parent, false)
            HeaderViewHolder(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.item_select_item_preview, parent, false)
            ImageViewHolder(view)
        }
    }

    inner class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val thumbnail: ImageView = view.findViewById(R.id.thumbnail)
        val checkbox: ToggleButton = view.findViewById(R.id.checkbox)
        val container: LinearLayout = view.findViewById(R.id.container)

        fun toggleItem(pos: Int) {
            val imgItem = items[pos]
            imgItem.isSelected = !imgItem.isSelected
            // pos is an item index, so adding 1 skips the header row.
            notifyItemChanged(pos + 1)
            // For example, item A with filePath "/a" and item B with no filePath, both selected,
            // give ["/a", B's URI string].
            val selectedPaths = items.filter { it.isSelected }.map { it.filePath ?: it.uri.toString() }
            listener.onSelectionChanged(selectedPaths)
        }

    }

    inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val addText: TextView = view.findViewById(R.id.addText)
    }

    fun applySelection(selected: ArrayList<String>?) {
        Log.d("selectedImagesUpdate", "Global: $selected")

        // Null or empty input does nothing and leaves selectionMode and every flag as they were.
        if (!selected.isNullOrEmpty()) {
            selectionMode = true
            notifyDataSetChanged()

            // Clear previous selection
            items.forEach { it.isSelected = false }

            // Mark selected as true
            selected.forEach { path ->
                items.find { it.uri.toString() == path || it.filePath == path }
                    ?.isSelected = true
            }

            // Check if selection has changed
            val currentSelectedPaths = items.filter { it.isSelected }
                .map { it.filePath ?: it.uri.toString() }

            // The lists compare in order, and the current list follows item order. So selected
            // ["/b", "/a"] against items a then b gives ["/a", "/b"], and the listener fires.
            // Paths that match no item also make the lists differ, as does an item matched by URI
            // that reports its filePath instead.
            if (currentSelectedPaths != selected) {
                // If it has changed, call the listener with updated selected paths
                listener.onSelectionChanged(currentSelectedPaths)
            }

            Log.d("selectedImages", "Global: $currentSelectedPaths")
            Log.d("selectedImages", "Local: $selected")

            // Redraws the rows with the flags just set.
            notifyDataSetChanged()
        }
    }



    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_IMAGE = 1
    }
}
