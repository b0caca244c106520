/*
 * On each scroll, writes the first visible page, counted from 1, into the preview's header and
 * page-count texts.
 */
package com.galrifen.documentreaderapp.ui.ui.fragment

import com.galrifen.documentreaderapp.R
import androidx.recyclerview.widget.RecyclerView

class PageIndicatorScrollListener(private val fragment: PdfPreviewFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // The 0-based first visible index plus one gives the page. Index 4 in a 12-page file shows
        // "Page 5" and "5/12".
        val position = fragment.layoutManager?.findFirstVisibleItemPosition()?.plus(1)
        fragment.binding.pageHeaderText.text = "${fragment.getString(R.string.page)} $position"
        fragment.binding.pageCountText.text =
            "$position/${fragment.pdfAdapter?.renderer?.pageCount}"
    }
}
