package callbacks

import com.tools.camscanner.newscan.ui.FileViewActivity
import filepicker.FilePickerBuilder
import java.io.File

/** The file picker of the scan folder screen (ClickDispatcher else): a chosen folder is shown there. */
class PathChosenListener(private val activity: FileViewActivity) : FilePickerBuilder.Listener {
    override fun onPathReceived(path: String?) {
        val folder = path?.let { File(it) }?.takeIf { it.isDirectory } ?: return
        activity.currentPath = folder.path
        activity.load(folder.path)
    }
}
