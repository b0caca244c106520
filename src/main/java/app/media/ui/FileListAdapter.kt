/*
 * Shows one row per stored file path, with the file's name, size and last-modified date read from
 * disk at bind time. There is no extra row, so the item count equals the list size. Each row's
 * delete button gets an ItemActionClickListener built from 2, this adapter and the row's holder.
 */
package app.media.ui

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ItemActionClickListener
import com.example.more_tools.R
import com.example.more_tools.util.FileUtils
import com.tools.camscanner.utils.AppUtil
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class FileListAdapter(
    val context: Activity,
    val selectedFiles: ArrayList<String>,
    val listener: FileListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface FileListener {

    }

    override fun getItemCount(): Int = selectedFiles.size


    inner class FileHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameText: TextView = view.findViewById(R.id.tvDocName)
        val dateText: TextView = view.findViewById(R.id.tvDate)
        val sizeText: TextView = view.findViewById(R.id.tvSize)
        val deleteButton: ImageView = view.findViewById(R.id.ivRemove)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val path = selectedFiles[position]
        val imageHolder = holder as FileHolder
        imageHolder.itemView.setOnClickListener { Log.d("SelectedImagesAdapter", "Item clicked: $path")}
        imageHolder.deleteButton.setOnClickListener(ItemActionClickListener(2, this, imageHolder))

        // Set name text
        imageHolder.nameText.text = FileUtils.getFileName(path)

        // File.length returns 0 for a missing file, and lastModified below also returns 0, so a
        // deleted path still binds, with a zero size and a date built from time 0.
        val fileSizeInBytes = File(path).length()
        val sizeDisplayText = AppUtil.formatFileSize(fileSizeInBytes)
        imageHolder.sizeText.text = sizeDisplayText

        val lastModified = File(path).lastModified() // returns time in milliseconds
        // A new formatter is made on each bind. Its pattern gives a two-digit day and month and a
        // four-digit year, using the device's default locale.
        val diffDesc = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date(lastModified))
        imageHolder.dateText.text = diffDesc


        Log.d("SelectedImagesAdapter", "Item: $path")
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.file_list, parent, false)
        return FileHolder(view)
    }


}
