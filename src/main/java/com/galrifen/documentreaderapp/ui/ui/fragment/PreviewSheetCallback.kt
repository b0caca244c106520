package com.galrifen.documentreaderapp.ui.ui.fragment

import com.example.more_tools.fragment.RenameResultListener

/** The delete confirmation of the text preview: true deletes the file and leaves the preview. */
class PreviewSheetCallback(private val fragment: TextXmlPreviewFragment) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        RenameResultListener(fragment, 2).invoke(confirmed)
    }
}
