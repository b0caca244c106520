/*
 * Handles long presses for two list adapters in one class, where each public constructor fixes the
 * type and what payload holds. For image lists, the first long press turns on the adapter's
 * selection mode and then toggles the pressed item. For file lists, a long press turns on
 * selection and flips the pressed model's selected flag.
 */
package app.media.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galrifen.documentreaderapp.ui.adapter.FileListAdapter
import com.galrifen.documentreaderapp.ui.model.MediaData

class SelectionLongClickListener private constructor(
    val type: Int,
    val position: Int,
    val adapter: RecyclerView.Adapter<*>,
    val payload: Any
) : View.OnLongClickListener {

    // Constructor for ImageViewHolder (ImageSelectAdapter)
    constructor(
        imageAdapter: ImageSelectAdapter,
        holder: ImageSelectAdapter.ImageViewHolder,
        position: Int
    ) : this(0, position, imageAdapter, holder)

    // Constructor for FileListAdapter
    constructor(
        position: Int,
        fileListAdapter: FileListAdapter,
        model: MediaData
    ) : this(1, position, fileListAdapter, model)

    override fun onLongClick(view: View): Boolean {
        return when (type) {
            0 -> {
                // Handle ImageSelectAdapter LongClick
                val imgAdapter = adapter as ImageSelectAdapter
                val holder = payload as ImageSelectAdapter.ImageViewHolder

                // Turning selection mode on refreshes all rows before toggling, so every row can
                // redraw for selection mode; later long presses only toggle.
                if (!imgAdapter.selectionMode) {
                    imgAdapter.selectionMode = true
                    imgAdapter.notifyDataSetChanged()
                    holder.toggleItem(position)
                } else {
                    holder.toggleItem(position)
                }
                // Returning true consumes the long press, so no ordinary click follows it.
                true
            }

            else -> {
                // Handle FileListAdapter LongClick
                val fileAdapter = adapter as FileListAdapter
                val model = payload as MediaData

                fileAdapter.selectionActive = true
                // Flips the flag read from the model at press time, so each long press alternates
                // between selected and not selected.
                fileAdapter.setItemSelected(position, !model.isSelected)
                fileAdapter.notifyDataSetChanged()
                true
            }
        }
    }
}
