/*
 * Hides the OCR fragment's progress bar when text recognition fails and ignores the exception
 * itself.
 */
package com.example.more_tools.fragment

import android.view.View
import com.google.android.gms.tasks.OnFailureListener

class OcrFailureListener(private val fragment: OCRFragment): OnFailureListener {
    override fun onFailure(exception: Exception) {
        fragment.requireBinding().progressBar.visibility = View.GONE

    }
}
