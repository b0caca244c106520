package com.example.more_tools.fragment

/** The name typed in the rename sheet of the selected-pages screen. */
class SelectedPagesCallback(private val fragment: SelectedPdfPagesFragment, private val kind: Int) : (String) -> Unit {
    override fun invoke(name: String) {
        fragment.createPdf(name)
    }
}
