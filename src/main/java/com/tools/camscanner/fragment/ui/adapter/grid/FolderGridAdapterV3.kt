/*
 * Binds FileData folders into grid cards with a name, size, optional tag badge, entry count,
 * thumbnail and check mark. Selection lives in each item's isSelected and in allChecked:
 * FolderLongClickListener sets allChecked and flips one item through toggleSelection, and
 * displayAllCheckBox clears both. Holders keep the adapter so listeners can reach its items and
 * listener.
 */
package com.tools.camscanner.fragment.ui.adapter.grid

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.files2.FileData
import app.home.HomeFragment
import com.example.more_tools.fragment.MultiActionClickListener
import com.squareup.picasso.Picasso
import com.tools.camscanner.R
import com.tools.camscanner.utils.AppUtil
import listeners.FileActionListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FolderGridAdapterV3(
    context: Context,
    val items: List<FileData>?,
    homeFragment: HomeFragment,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var allChecked: Boolean = false
    /**
     * The HomeFragment passed in has to implement FileActionListener, or the cast fails when the
     * adapter is built.
     */
    val listener = homeFragment as FileActionListener

    /**
     * Despite its name it unchecks everything: allChecked and every isSelected become false, then
     * the whole grid redraws, while a null or empty list is only redrawn. The work is posted to
     * the main thread instead of running inline.
     */
    fun displayAllCheckBox() {
        val check = false
        CoroutineScope(Dispatchers.Main).launch {
            if (items != null && items.isNotEmpty()) {
                allChecked = check // Reset internal selection
                items.forEach {
                    it.isSelected = check // Clear selection state
                }
            }
            withContext(Dispatchers.Main) {
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int = items?.size ?: 0

    class FolderViewHolder(view: View, val adapter: FolderGridAdapterV3) :
        RecyclerView.ViewHolder(view) {
        val thumbnail: ImageView = itemView.findViewById(R.id.thumbnailImageView)
        val nameText: TextView = itemView.findViewById(R.id.nameTextView)
        val detailText: TextView = itemView.findViewById(R.id.detailTextView)

        val statusText: TextView = itemView.findViewById(R.id.statusTextView)
        val countText: TextView = itemView.findViewById(R.id.countText)
        val badgeLayout: RelativeLayout = itemView.findViewById(R.id.badgeLayout)
        val checkLayout: RelativeLayout = itemView.findViewById(R.id.checkLayout)

        companion object {
            const val viewType: Int = 0
        }

        /**
         * Flips the bound item's selection and redraws only that row; it reads adapterPosition, so
         * the holder must still be bound.
         */
        fun toggleSelection() {
            val file = adapter.items?.get(adapterPosition)
            if(file != null) {
                file.isSelected = !file.isSelected
            }
            adapter.notifyItemChanged(adapterPosition)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_grid_file, parent, false)
        return FolderViewHolder(view, this)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // The cast holds because onCreateViewHolder creates no other holder type.
        val folderHolder = holder as FolderViewHolder
        items?.get(position)?.let { file ->
            val folder = file.file
            val name = file.file?.name
            folderHolder.nameText.text = name
            folderHolder.detailText.text = file.size
            val tag = file.tag
            println("FolderGridViewHolder.update $tag  // ${tag?.length?.let { it > 0 }} // ${file.tag == null}")
            val tagText: String? = file.tag

            // The badge shows only for a tag of non-zero length; a null tag hides it.
            if (tag != null && tag.length > 0) {
                folderHolder.badgeLayout.visibility = View.VISIBLE
                folderHolder.statusText.text = tagText
            } else {
                folderHolder.badgeLayout.visibility = View.GONE
            }
            if (folder?.isDirectory == true) {
                // Counts only the entries accepted by AppUtil.helper, falling back to 0 if listing
                // fails; plain files get a blank count.
                val files = if (folder.isDirectory) folder.listFiles(AppUtil.helper) else null
                val countVal = files?.size ?: 0
                folderHolder.countText.text = countVal.toString()
            } else {
                folderHolder.countText.text = ""
            }
            // A recycled holder may still have a load pending for an earlier row, so that load is
            // cancelled and the default thumbnail set before a new one starts.
            Picasso.get().cancelRequest(folderHolder.thumbnail)
            folderHolder.thumbnail.setImageResource(R.drawable.justpdf_ic_thumb_default_small)
            folder?.let {
                // Takes the first entry, unfiltered and in whatever order listFiles returns it,
                // scaled to 200 by 200. A plain file or an empty folder keeps the default, and an
                // entry Picasso can't decode shows the same drawable.
                it.listFiles()?.let { entries ->
                    val imageFile = entries.getOrNull(0)

                    if (imageFile != null) {
                        Picasso.get()
                            .load(imageFile)
                            .resize(200, 200)
                            .placeholder(R.drawable.justpdf_ic_thumb_default_small)
                            .error(R.drawable.justpdf_ic_thumb_default_small)
                            .centerCrop()
                            .into(folderHolder.thumbnail)
                    }
                }
            }
            if (file.isSelected) {
                folderHolder.checkLayout.visibility = View.VISIBLE
            } else {
                folderHolder.checkLayout.visibility = View.GONE
            }

            // Listeners are created on every bind so they carry this row's file; type 0 makes the
            // long-click listener take its folder branch.
            holder.itemView.setOnClickListener(
                MultiActionClickListener(
                    5, holder, file,
                )
            )
            holder.itemView.setOnLongClickListener(
                FolderLongClickListener(
                    holder, file, 0

                )
            )
        }
    }

}
