/*
 * Handles the OCR screen's two buttons, picked by the type fixed at construction. Type 0 takes the
 * cropped bitmap, shows the progress bar and runs Firebase's on-device text recognizer on it. Any
 * other type sends a back press to the hosting MainActivity. Recognized text goes to
 * fragment.processTextFromImage through SuccessCallbackListener, and a failure goes to
 * OcrFailureListener, which hides the progress bar.
 */
package com.example.more_tools.fragment

import android.view.View
import analytics.AnalyticsLogger as EventLogger
import com.example.more_tools.activity.MainActivity
import com.google.firebase.ml.vision.FirebaseVision
import com.google.firebase.ml.vision.common.FirebaseVisionImage

class OcrActionClickListener(
    private val fragment: OCRFragment,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                EventLogger.logEvent(fragment, "OCR_FRAGMENT_NEXT_CLICK")

                val thisImage = fragment.requireBinding().cropImageView.getCroppedImage()
                // If the crop gives null, the click does nothing: no spinner and no recognition.
                if (thisImage != null) {
                    val image = FirebaseVisionImage.fromBitmap(thisImage)
                    val firebaseVisionTextRecognizer =
                        FirebaseVision.getInstance().onDeviceTextRecognizer


                    // The spinner is shown before the asynchronous call, and only the listeners
                    // below act on the result.
                    fragment.requireBinding().progressBar.visibility = View.VISIBLE

                    firebaseVisionTextRecognizer.processImage(image)
                        .addOnSuccessListener(SuccessCallbackListener { fragment.processTextFromImage(it) })
                        .addOnFailureListener(OcrFailureListener(fragment))

                }
            }

            else -> {
                (fragment.activity as MainActivity).onBackPressed()
            }

        }

    }

}
