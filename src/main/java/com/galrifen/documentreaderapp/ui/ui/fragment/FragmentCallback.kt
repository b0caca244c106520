/*
 * Callback invoked with a result, where kind picks the handler. Kind 0 ends selection mode in a
 * FileListFragment and starts observing file events. Kind 1 deletes the open file of a
 * PdfPreviewFragment after a confirmed delete. Any other kind passes a Uri to
 * ViewCaptureDocument.onCropUriReceived and returns its result. The fragment must be the type its
 * kind expects, or the cast throws.
 */
package com.galrifen.documentreaderapp.ui.ui.fragment

import android.net.Uri
import android.util.Log
import androidx.fragment.app.Fragment
import app.callbacks2.FragmentResultHandler
import com.galrifen.documentreaderapp.ui.fragment.FragmentObserver
import com.galrifen.documentreaderapp.ui.model.MediaData
import com.galrifen.documentreaderapp.ui.utils.FileEvents
import com.tools.camscanner.fragment.ViewCaptureDocument
import java.util.ArrayList

class FragmentCallback(private val fragment: Fragment, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val fileListFragment = fragment as FileListFragment
                // The value is only cast to Boolean and is not used further.
                o as Boolean
                fileListFragment.fileListAdapter?.setSelectionMode(false)
                Log.d("DashboardViewModel", "deleteSelectedFiles A13 : >>> observe>>")
                // The observer is registered against the view's lifecycle owner, not the fragment
                // itself.
                FileEvents.observe(
                    fileListFragment.viewLifecycleOwner,
                    FragmentObserver(fileListFragment, 1)
                )
                return Unit
            }

            1 -> {
                val previewFragment = fragment as PdfPreviewFragment
                val isDeleted = o as Boolean
                // Only a true result deletes; false returns without doing anything.
                if (isDeleted) {
                    previewFragment.showLoadingPanel()
                    val selectedFiles = ArrayList<MediaData>().apply {
                        previewFragment.mediaData?.let { add(it) }
                    }
                    // Returns early without deleting when the fragment has no context. The list
                    // holds the preview's file, or is empty if mediaData is null.
                    previewFragment.viewModel.deleteSelectedFiles(
                        previewFragment.context ?: return Unit,
                        selectedFiles,
                        previewFragment.fileType,
                        FragmentResultHandler(previewFragment, 5)::invoke
                    )
                }
                return Unit
            }

            else -> return (fragment as ViewCaptureDocument).onCropUriReceived(o as Uri)
        }
    }
}
