package com.example.more_tools.fragment

import androidx.fragment.app.Fragment
import com.example.more_tools.util.FileUtils

/** The QR/bar code screen's saved PDF and the opener that shows it in the reader. */
open class QrBarcodeScanFragment : Fragment() {
    val fileOpener: FileUtils by lazy { FileUtils(activity) }
    var filePath: String? = null
}
