/*
 * Pairs a PDF page preview bitmap with a mutable selection flag, which starts unselected.
 */
package com.galrifen.documentreaderapp.ui.model

import android.graphics.Bitmap

data class PdfPage(val previewImage: Bitmap, var isSelected: Boolean = false)
