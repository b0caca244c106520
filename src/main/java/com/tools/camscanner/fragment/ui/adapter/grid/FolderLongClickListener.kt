/*
 * Handles a long press on a grid card by starting selection mode once per adapter. Type 0 expects
 * a FolderGridAdapterV3 holder with FileData, and any other type expects a FileGridAdapterV3
 * holder with FileModel; a mismatch fails the casts.
 */
package com.tools.camscanner.fragment.ui.adapter.grid

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.files2.FileData
import com.tools.camscanner.newscan.ui.adapter.FileGridAdapterV3
import com.tools.camscanner.newscan.ui.adapter.FileModel

class FolderLongClickListener(
    private val viewHolder: RecyclerView.ViewHolder , private val data: Any , private val type: Int

) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        // In both branches the wrapped file must be non-null, because it is handed to
        // onLongItemClicked with !!.
        when(type){
            0-> {
                val folderViewHolder: FolderGridAdapterV3.FolderViewHolder =
                    viewHolder as FolderGridAdapterV3.FolderViewHolder
                val file = data as FileData
                // While allChecked is already set, later long presses return false and stay
                // unconsumed until displayAllCheckBox clears the flag.
                if (folderViewHolder.adapter.allChecked) {
                    return false
                }
                // Update batch state
                folderViewHolder.adapter.allChecked = true

                // Notify the listener before toggling the selection
                folderViewHolder.adapter.listener.onLongItemClicked(
                    file.file!!, folderViewHolder.adapterPosition , false
                )
                folderViewHolder.toggleSelection()
                // toggleSelection has already redrawn the pressed row; this call then redraws
                // every row.
                folderViewHolder.adapter.notifyDataSetChanged()

                return true
            }
            else -> {
                val gridViewHolder = viewHolder as FileGridAdapterV3.FileGridViewHolder
                val file = data as FileModel
                // This follows the same once-only rule using allSelected, but here the selection
                // is flipped directly on the files entry at the holder's position.
                if (gridViewHolder.fileGridAdapterV3.allSelected) return false
                gridViewHolder.fileGridAdapterV3.allSelected = true

                gridViewHolder.fileGridAdapterV3.listener.onLongItemClicked(
                    file.file!!, gridViewHolder.adapterPosition , false
                )

                val item = gridViewHolder.fileGridAdapterV3.files.get(index = gridViewHolder.adapterPosition)

                item.isSelected = !item.isSelected


                gridViewHolder.fileGridAdapterV3.notifyItemChanged(gridViewHolder.adapterPosition)
                gridViewHolder.fileGridAdapterV3.notifyDataSetChanged()
                return true

            }
        }



    }
}
