/*
 * Shares a single file, a list of URIs, or both through the fragment's share listener, passing the
 * title of the picked ShareOptionItem.
 */
package com.galrifen.documentreaderapp.ui.ui.fragment

import android.net.Uri
import androidx.core.content.FileProvider
import com.galrifen.documentreaderapp.ui.model.ShareOptionItem
import java.io.File
import java.util.ArrayList

class ShareOptionHandler(
    private val fragment: PdfShareGenericFragment,
    private val path: String?,
    private val options: ArrayList<Uri>?
) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        val selected = o as ShareOptionItem
        // If the fragment has no context, the method returns here, and the options list is not
        // shared either.
        path?.let { path ->
            val ctx = fragment.context ?: return Unit
            // The path becomes a content URI through FileProvider, with the package name plus
            // ".provider" as the authority.
            val uri: Uri = FileProvider.getUriForFile(ctx, "${fragment.context?.packageName}.provider", File(path))
            fragment.shareOptionListener?.shareFiles(arrayListOf(uri), selected.title)
        }
        options?.let {
            fragment.shareOptionListener?.shareFiles(it, selected.title) }
        return Unit
    }
}
