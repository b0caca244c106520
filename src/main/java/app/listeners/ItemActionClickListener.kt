/*
 * For kind 2, takes the clicked row's file out of the adapter's selected files and animates the
 * row's removal.
 */
package app.listeners

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.media.ui.FileListAdapter

/** Kind 2: the row's remove button takes its file off the list. */
class ItemActionClickListener(
    private val kind: Int,
    private val adapter: FileListAdapter,
    private val holder: FileListAdapter.FileHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The position is read at click time so earlier removals are taken into account.
        // NO_POSITION means the row is being removed or rebound, and the click is ignored.
        val position = holder.bindingAdapterPosition
        if (kind != 2 || position == RecyclerView.NO_POSITION) return
        adapter.selectedFiles.removeAt(position)
        adapter.notifyItemRemoved(position)
    }
}
