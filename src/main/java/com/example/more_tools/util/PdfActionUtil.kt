package com.example.more_tools.util

import android.app.Activity

/** Opens the PDFs the tools produce. */
class PdfActionUtil(activity: Activity?) {
    val fileOpener = FileUtils(activity)
}
