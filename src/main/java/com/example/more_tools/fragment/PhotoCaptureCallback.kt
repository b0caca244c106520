/*
 * Receives the CameraX result of an image capture into outputFile. On success it stores the file's
 * URI on the fragment and passes it in a bundle under "imageUri" to openOcrResult. A failure is
 * only logged.
 */
package com.example.more_tools.fragment

import android.net.Uri
import android.os.Bundle
import android.util.Log

import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException

import java.io.File

class PhotoCaptureCallback(
    val fragment: OCRCustomCameraFragment,
    val outputFile: File
) : ImageCapture.OnImageSavedCallback {

    override fun onError(exc: ImageCaptureException) {
        Log.e("CameraX", "Photo capture failed: ${exc.message}", exc)
    }

    override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
        // The URI is built from the file given at construction, not read from outputFileResults.
        val savedUri = Uri.fromFile(outputFile)
        fragment.imageUri = savedUri
        Log.d("CameraX", "Photo capture succeeded: $savedUri")
        // Hand the saved image URI on to the fragment
        val bundle = Bundle()
        bundle.putParcelable("imageUri", fragment.imageUri)
        fragment.openOcrResult(bundle)
    }
}
