/*
 * Lists the image paths as plain text rows, one per path in list order, showing only each file's
 * name, e.g. "dir/scan.jpg" shows as "scan.jpg".
 */
package com.example.more_tools.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.io.File

/** One row per image path of RearrangeImages: its file name, in list order. */
class RearrangeImagesAdapter(var contactList: List<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Rows are bare TextViews built in code, with no layout file.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    override fun getItemCount() = contactList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = File(contactList[position]).name
    }
}
