package com.galrifen.documentreaderapp.ui.ui.fragment

import android.widget.PopupWindow

/**
 * A sheet picked in the Excel preview's sheet list: the popup closes and that sheet is shown.
 * [kind] 0 is the only list there is.
 */
class PopupItemClickListener(
    private val fragment: ExcelPreviewFragment,
    private val popupWindow: PopupWindow,
    private val kind: Int
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        popupWindow.dismiss()
        val names = fragment.sheetNames ?: return
        val data = fragment.sheetData ?: return
        fragment.showSheet(position, names, data)
    }
}
