/*
 * Handles clicks for several adapters and fragments, chosen by kind. target and extra are cast per
 * kind, so each caller must pass the pair its kind expects, or the click throws
 * ClassCastException. Any kind other than 0 to 4 goes to the camera option handler.
 */
package app.media.ui

import android.util.Log
import android.view.View
import analytics.AnalyticsLogger
import app.camera.CameraOption
import com.example.more_tools.adapter.ViewFilesAdapter
import com.example.more_tools.fragment.ImageToPdfFragment
import com.example.more_tools.fragment.InvertPdfFragment
import com.example.more_tools.util.FileUtils
import com.example.more_tools.util.PdfFileHelper
import com.tools.camscanner.fragment.CustomCameraFragment
import java.util.concurrent.atomic.AtomicInteger

class IndexedClickListener(private val kind: Int, private val target: Any, private val extra: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as AddImagesAdapter).run {
                val imageHolder = extra as AddImagesAdapter.ImageItemHolder
                // The row is removed at the holder's current adapter position, and onItemsChanged
                // receives the list after the row is gone.
                items.removeAt(imageHolder.adapterPosition)
                notifyItemRemoved(imageHolder.adapterPosition)
                onItemsChanged(items)
            }
            1 -> (target as ViewFilesAdapter).run {
                // onSelectionStarted fires only when nothing was selected before this click. The
                // AtomicInteger set to 1 is shared with the caller.
                if (selectedFiles.isEmpty()) callback.onSelectionStarted()
                refreshSelection()
                (extra as AtomicInteger).set(1)
            }
            2 -> (target as ImageToPdfFragment).run {
                val updatedList = extra as List<String>
                AnalyticsLogger.logEvent(context, "IMAGES_TO_PDF_CONVERT_CLICK")
                // The shared static list is cleared before the new items are added, so
                // startConversion sees exactly updatedList.
                ImageToPdfFragment.imagesToConvert.clear()
                ImageToPdfFragment.imagesToConvert.addAll(updatedList)
                Log.d("ButtonClick", "Convert button clicked with updated list: ${ImageToPdfFragment.imagesToConvert}")
                startConversion()
            }
            3 -> (target as InvertPdfFragment).fileUtils.openFile(extra as String, FileUtils.FileType.e_PDF)
            4 -> (target as PdfFileHelper).fileUtils.openFile(extra as String, FileUtils.FileType.e_PDF)
            else -> CustomCameraFragment.handleOptionClick(target as CustomCameraFragment, extra as CameraOption, view)
        }
    }

}
