package app.media.ui

import android.view.View

/**
 * Opens the image preview for the item at [position] with a copy of the adapter's items.
 */
class ItemClickListener(
 val adapter: ImageSelectAdapter,
 val position: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // position is an index into items and does not count the header row.
        adapter.listener.onImageClicked(ArrayList(adapter.items), position)
    }
}
