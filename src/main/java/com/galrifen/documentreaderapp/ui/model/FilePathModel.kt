/*
 * Groups optional path, file, bitmap and check state for one item; every field defaults to null,
 * so null isCheck differs from false.
 */
package com.galrifen.documentreaderapp.ui.model

import android.graphics.Bitmap
import java.io.File

data class FilePathModel(
    val path: String? = null,
    val file: File? = null,
    val bitmap: Bitmap? = null,
    var isCheck: Boolean? = null
)
