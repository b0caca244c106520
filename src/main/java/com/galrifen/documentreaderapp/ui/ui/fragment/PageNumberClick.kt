package com.galrifen.documentreaderapp.ui.ui.fragment

import android.widget.PopupWindow

/**
 * A page chosen in the page popup (zero-based): the preview jumps to it, which moves the page
 * indicator through its scroll listener, and the popup closes.
 */
class PageNumberClick(
    private val fragment: PdfPreviewFragment,
    private val window: PopupWindow,
    private val kind: Int,
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        fragment.layoutManager?.scrollToPositionWithOffset(position, 0)
        window.dismiss()
    }
}
