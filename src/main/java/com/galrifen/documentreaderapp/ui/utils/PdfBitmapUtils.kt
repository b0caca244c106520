package com.galrifen.documentreaderapp.ui.utils

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer

/** Page thumbnails of the PDF page grids. */
object PdfBitmapUtils {
    /**
     * Renders [page] [width] pixels wide, keeping its proportions, on white, and closes the page.
     * Null when the page has no size.
     */
    @JvmStatic
    fun renderPage(page: PdfRenderer.Page, width: Int): Bitmap? {
        try {
            if (page.width <= 0 || page.height <= 0 || width <= 0) return null
            val height = page.height * width / page.width
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            bitmap.eraseColor(Color.WHITE)
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            return bitmap
        } finally {
            page.close()
        }
    }
}
