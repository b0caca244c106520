package com.example.more_tools.util

import android.app.Activity

/** Opens the PDFs a tool wrote, through [fileUtils]. */
class PdfFileHelper(activity: Activity?) {
    val fileUtils: FileUtils = FileUtils(activity)
}
