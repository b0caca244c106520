/*
 * Shows FileModel entries as grid cells, each with a 200x200 center-cropped thumbnail, a checkmark
 * when selected and the date text. The adapter keeps the list it was given and reads each entry's
 * isSelected flag on bind, so flag changes show only after a notify call, as deselectAll does
 * after clearing them. Taps and long presses go to MultiActionClickListener and
 * FolderLongClickListener with the holder and entry, and each holder also carries the adapter.
 */
package com.tools.camscanner.newscan.ui.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.more_tools.fragment.MultiActionClickListener
import com.squareup.picasso.Picasso
import com.tools.camscanner.R
import com.tools.camscanner.fragment.ui.adapter.grid.FolderLongClickListener
import listeners.FileActionListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FileGridAdapterV3(
    context: Context,
    val files: List<FileModel>,
    val listener: FileActionListener
) : RecyclerView.Adapter<FileGridAdapterV3.FileGridViewHolder>() {

    /**
     * Set by the first long press (FolderLongClickListener), cleared by deselectAll.
     */
    var allSelected = false


    fun deselectAll() {
        // Flags are cleared on Main, like the binds and long presses that read them, then the
        // grid is redrawn on Main, where RecyclerView notifications must run. An empty list is
        // refreshed without changing allSelected.
        CoroutineScope(Dispatchers.Main).launch {
            if (files.isEmpty() == false) {
                allSelected = false
                files.forEach {
                    it.isSelected = false
                }
            }
            withContext(Dispatchers.Main) {
                notifyDataSetChanged()
            }
        }
    }


    override fun getItemCount() = files.size

    override fun onBindViewHolder(holder: FileGridViewHolder, position: Int) {

        val fileModel = files[position]

        println("FileGridViewHolder.updateView ${fileModel.file}")


        // A null file skips the image load and shows the default icon.
        if (fileModel.file == null) {
            // A recycled holder may still have a load pending for its previous file; cancelling it
            // keeps that image from replacing the default icon later.
            Picasso.get().cancelRequest(holder.thumbnail)
            holder.thumbnail.setImageResource(R.drawable.ic_scan_image)
        }
        fileModel.file?.run {
            // centerCrop scales the image to cover 200x200 and trims the overflow, so a 400x300
            // image becomes about 267x200 and then loses about 33 pixels on each side.
            Picasso.get().load(this).resize(200, 200).placeholder(R.drawable.ic_scan_image)
                .error(R.drawable.ic_scan_image).centerCrop().into(holder.thumbnail)
        }

        // Both branches set visibility because holders are reused; without the else, a cell last
        // bound to a selected entry would keep its checkmark.
        if (fileModel.isSelected) {
            holder.checkmark.visibility = View.VISIBLE
        } else {
            holder.checkmark.visibility = View.GONE
        }

        Log.d(
            "hhhhhhhhhh", "updateView: " + fileModel.date + " / " + fileModel.size
        )
        // A null date shows as empty text.
        holder.dateView.text = fileModel.date

        // Listeners are rebuilt on each bind so they hold this position's entry, not one from an
        // earlier bind of the same holder.
        holder.itemView.setOnClickListener(
            MultiActionClickListener(
                6, holder, fileModel
            )
        )

        holder.itemView.setOnLongClickListener(
            FolderLongClickListener(
                holder, fileModel, 1
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileGridViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.itemlayout_select_list, parent, false)
        return FileGridViewHolder(view, this)
    }

    class FileGridViewHolder(view: View, val fileGridAdapterV3: FileGridAdapterV3) : RecyclerView.ViewHolder(view) {


        val thumbnail: ImageView = view.findViewById(R.id.imgImagem)
        val checkmark: RelativeLayout = view.findViewById(R.id.rllSelect)
        val dateView: TextView = view.findViewById(R.id.txtName)
        val sizeView = view.findViewById<TextView>(R.id.txtSize)


        companion object {
            const val viewType = 0
        }
    }
}
