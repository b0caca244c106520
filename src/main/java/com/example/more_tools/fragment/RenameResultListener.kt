package com.example.more_tools.fragment

import androidx.fragment.app.Fragment
import com.galrifen.documentreaderapp.ui.ui.fragment.ImagesPreviewFragment
import com.galrifen.documentreaderapp.ui.ui.fragment.TextXmlPreviewFragment
import com.galrifen.documentreaderapp.ui.utils.FileUtils2
import java.io.File

/**
 * The answer of a delete confirmation on a preview: true deletes the shown file and leaves the
 * preview. [kind] 1 is an ImagesPreviewFragment, 2 a TextXmlPreviewFragment.
 */
class RenameResultListener(private val fragment: Fragment, private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        if (!confirmed) return
        when (kind) {
            1 -> {
                val preview = fragment as ImagesPreviewFragment
                FileUtils2.deleteFileTree(preview.context, preview.imageFile)
                // Popped after the confirmation has closed: leaving at once would take the dialog's
                // manager away before its dismiss.
                preview.parentFragmentManager.popBackStack()
            }
            else -> {
                val preview = fragment as TextXmlPreviewFragment
                val path = preview.selectedFile?.mediaPath ?: return
                FileUtils2.deleteFileTree(preview.context, File(path))
                preview.navigateBack()
            }
        }
    }
}
