/*
 * Lets a RecyclerView reorder rows by dragging for three adapter types. getMovementFlags decides
 * which rows may move and in which directions; onMove then shifts the row in the adapter's backing
 * list, notifies the adapter and reports the new order to that adapter's callback or listener.
 * Swiping is never enabled, and other adapters get no movement.
 */
package app.files

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.media.ui.AddImagesAdapter
import app.media.ui.FileListAdapter
import app.media.ui.PdfPageAdapter
import com.example.more_tools.fragment.MergeFilesFragment
import java.util.Collections
import kotlin.math.abs
import kotlin.math.min

/** Drag-to-reorder callback for the image, file list and PDF page adapters. */
class ReorderCallback(val adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) : ItemTouchHelper.Callback() {
    override fun getMovementFlags(rv: RecyclerView, vh: RecyclerView.ViewHolder): Int {
        val pos = vh.adapterPosition; val flags = when {
            // The last row is pinned, so it can never be dragged.
            adapter is AddImagesAdapter -> if (pos == adapter.itemCount - 1) 0 else ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
            // File list rows move only vertically.
            adapter is FileListAdapter -> ItemTouchHelper.UP or ItemTouchHelper.DOWN
            adapter is PdfPageAdapter -> ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
            // other adapters: no movement
            else -> 0
        }
        // drag only, no swipe
        return makeMovementFlags(flags, 0)
    }

    override fun onMove(rv: RecyclerView, vh: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val from = vh.adapterPosition; val to = target.adapterPosition
        if (from >= adapter.itemCount || to >= adapter.itemCount) return false
        if (adapter is AddImagesAdapter) {
            val imagesAdapter = adapter
            // Never let a row move onto the last position.
            if (to == imagesAdapter.itemCount - 1) return false
            val items = imagesAdapter.items
            // Adjacent swaps carry the dragged row to to while the rows between shift by one, so
            // from 1 to 3 turns [A,B,C,D] into [A,C,D,B].
            if (from < to) for (j in from until to) Collections.swap(items, j, j + 1)
            else for (j in from downTo to + 1) Collections.swap(items, j, j - 1)
            imagesAdapter.notifyItemMoved(from, to)
            // rebind the shifted rows
            imagesAdapter.notifyItemRangeChanged(min(from, to), abs(from - to) + 1)
            imagesAdapter.onItemsChanged(items)
            return true
        }
        if (adapter is FileListAdapter) {
            val fileListAdapter = adapter
            val files = fileListAdapter.selectedFiles
            if (from < to) for (i in from until to) Collections.swap(files, i, i + 1)
            else for (i in from downTo to + 1) Collections.swap(files, i, i - 1)
            fileListAdapter.notifyItemMoved(from, to)
            (fileListAdapter.listener as MergeFilesFragment).onFilesReordered(files)
            return true
        }
        if (adapter is PdfPageAdapter) {
            val pageAdapter = adapter
            val pages = pageAdapter.visiblePages
            if (from < to) for (j in from until to) Collections.swap(pages, j, j + 1)
            else for (j in from downTo to + 1) Collections.swap(pages, j, j - 1)
            pageAdapter.notifyItemMoved(from, to)
            // The listener is optional here; with none set the reorder still happens.
            pageAdapter.listener?.onSelectionChanged(pages)
            return true
        }
        // Other adapters report success without moving data, and their zero flags keep drags from
        // starting.
        return true
    }

    /**
     * Nothing to do, since the swipe flags are zero.
     */
    override fun onSwiped(vh: RecyclerView.ViewHolder, dir: Int) {}
}
