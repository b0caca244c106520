package com.galrifen.documentreaderapp.ui.ui.fragment

import com.galrifen.documentreaderapp.ui.model.MediaData
import com.galrifen.documentreaderapp.ui.utils.FileUtils2
import java.io.File

/** The name typed in the rename sheet: the file keeps its folder and extension, the row is redrawn. */
class FileActionHandler_Rename(
    private val position: Int,
    private val data: MediaData,
    private val fragment: FileListFragment,
) : (String) -> Unit {
    override fun invoke(newName: String) {
        val file = File(data.mediaPath)
        val target = File(file.parentFile, newName + "." + file.extension)
        if (FileUtils2.renameAndRefresh(fragment.context, file, target)) {
            data.mediaPath = target.path
            data.mediaTitle = target.name
            fragment.fileListAdapter?.notifyItemChanged(position)
        }
    }
}
