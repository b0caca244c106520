package fileview

import com.tools.camscanner.newscan.ui.FileViewActivity

/** The page grid's state of a FileViewActivity; a finished task reloads the folder. */
class FileViewHolder(val activity: FileViewActivity) {
    var taskHelper: Any? = activity

    fun handleTaskResult(resultCode: Int, success: Boolean) {
        if (success) {
            activity.load(activity.folder)
        }
    }
}
