package com.example.more_tools.fragment

import android.view.View
import com.google.android.gms.tasks.OnFailureListener
import databinding.FragmentOcrBinding

/**
 * Only hides the progress bar. The exception itself is ignored.
 */
class OcrFailureListener(private val fragment: OCRFragment): OnFailureListener {
    override fun onFailure(exception: Exception) {
        (fragment.requireBinding() as  FragmentOcrBinding).progressBar.visibility = View.GONE

    }
}
