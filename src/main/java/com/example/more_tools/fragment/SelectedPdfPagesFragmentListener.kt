package com.example.more_tools.fragment

import app.sheets.SavePdfBottomSheet

/** The save sheet of the selected-pages screen, after the PDF was saved: closes the sheet. */
class SelectedPdfPagesFragmentListener(
    private val fragment: SelectedPdfPagesFragment,
    private val sheet: SavePdfBottomSheet
) : SavePdfBottomSheet.Listener {
    override fun onPositive() {
        sheet.dismiss()
    }
}
