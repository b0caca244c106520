package app.media.ui

import android.view.View

/**
 * Toggles the selection state of the item at [position].
 */
class ItemCheckListener(
 val holder: ImageSelectAdapter.ImageViewHolder,
 val position: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // toggleItem takes an index into items and refreshes adapter row position + 1.
        holder.toggleItem(position)
    }
}
