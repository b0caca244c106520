package com.example.more_tools.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.more_tools.util.FileUtils
import com.example.more_tools.util.PdfEditUtil
import model.FileItem

/**
 * The PDFs the tools wrote, one row each. A long press starts a selection; [callback] hears when
 * it starts and ends.
 */
class ViewFilesAdapter(
    val activity: Activity,
    var fileList: List<FileItem>?,
    val callback: SelectionCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface SelectionCallback {
        fun onSelectionStarted()
        fun onSelectionEnded()
    }

    val fileUtils = FileUtils(activity)
    val pdfEditUtil = PdfEditUtil(activity)
    /** The file menu's password, rename and watermark work (SwitchCallback). */
    val passwordHelper = app.files.PdfPasswordHelper(activity)
    val lockFile = app.files.FileRenameHelper(activity)
    val optionsUtil = app.files.WatermarkHelper(activity)
    /** The positions chosen in selection mode. */
    val selectedFiles = LinkedHashSet<Int>()
    val mfileCache: List<FileItem>? get() = fileList

    /** Redraws the rows and ends the selection when nothing is left chosen. */
    fun refreshSelection() {
        notifyDataSetChanged()
        if (selectedFiles.isEmpty()) callback.onSelectionEnded()
    }

    /** The action confirmed for the row at [index]: the PDF opens. */
    fun onItemAction(index: Int) {
        handleFileAt(index)
    }

    /** Told when a delete leaves the list empty. */
    interface EmptyListener {
        fun onListEmpty()
    }

    var emptyListener: EmptyListener? = null

    /** Renames the file at [position] to [newName] (".pdf" added when missing) on disk and in the list. */
    fun renameFile(position: Int, newName: String) {
        val list = fileList?.toMutableList() ?: return
        val item = list.getOrNull(position) ?: return
        val name = if (newName.endsWith(".pdf")) newName else "$newName.pdf"
        val target = java.io.File(item.file.parentFile, name)
        if (newName.isEmpty() || target.exists() || !item.file.renameTo(target)) return
        list[position] = FileItem(target)
        fileList = list
        notifyItemChanged(position)
    }

    /**
     * After a delete's snackbar: undone ([undone] set to 1) puts the files back in the list;
     * otherwise they are deleted from disk.
     */
    class UndoDeleteCallback(
        val adapter: ViewFilesAdapter,
        val undone: java.util.concurrent.atomic.AtomicInteger,
        val paths: ArrayList<*>
    ) : com.google.android.material.snackbar.BaseTransientBottomBar.BaseCallback<com.google.android.material.snackbar.Snackbar>() {
        override fun onDismissed(bar: com.google.android.material.snackbar.Snackbar?, event: Int) {
            if (undone.get() == 1) {
                val list = adapter.fileList?.toMutableList() ?: ArrayList()
                for (path in paths) list.add(FileItem(java.io.File(path as String)))
                adapter.fileList = list
                adapter.notifyDataSetChanged()
            } else {
                for (path in paths) java.io.File(path as String).delete()
            }
        }
    }

    fun handleFileAt(position: Int) {
        val item = fileList?.getOrNull(position) ?: return
        fileUtils.openFile(item.file.path, FileUtils.FileType.e_PDF)
    }

    /** Deletes the files at [positions] from disk and from the list. */
    fun deleteFiles(positions: ArrayList<Int>) {
        val list = fileList?.toMutableList() ?: return
        for (position in positions.sortedDescending()) {
            if (position in list.indices) {
                list[position].file.delete()
                list.removeAt(position)
            }
        }
        fileList = list
        selectedFiles.clear()
        notifyDataSetChanged()
        if (list.isEmpty()) emptyListener?.onListEmpty()
    }

    override fun getItemCount(): Int = fileList?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
        ) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = fileList?.getOrNull(position) ?: return
        (holder.itemView as TextView).text = item.file.name
        holder.itemView.isActivated = position in selectedFiles
        holder.itemView.setOnClickListener {
            val index = holder.adapterPosition
            if (selectedFiles.isEmpty()) handleFileAt(index)
            else {
                if (!selectedFiles.remove(index)) selectedFiles.add(index)
                refreshSelection()
            }
        }
        holder.itemView.setOnLongClickListener(View.OnLongClickListener {
            val index = holder.adapterPosition
            if (selectedFiles.isEmpty()) callback.onSelectionStarted()
            selectedFiles.add(index)
            refreshSelection()
            true
        })
    }
}
