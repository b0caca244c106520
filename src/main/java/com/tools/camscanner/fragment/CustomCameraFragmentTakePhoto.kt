/*
 * Saves a camera capture as a timestamp-named JPEG in the docs reader directory. The output
 * options are stored on the fragment, and the result goes to PhotoSaveCallback on the main
 * executor.
 */
package com.tools.camscanner.fragment

import android.util.Log
import androidx.camera.core.ImageCapture
import androidx.core.content.ContextCompat
import com.galrifen.documentreaderapp.ui.utils.FileUtils2
import java.io.File
import java.util.Locale

internal fun takePhotoToFile(fragment: CustomCameraFragment) {
    // Nothing is captured when the fragment has no ImageCapture.
    val imageCapture = fragment.imageCapture ?: return

    val outputDirectory = FileUtils2.getDocsReaderDir()
    if (!outputDirectory.exists()) {
        outputDirectory.mkdir()
    }

    // The time part is HH-mm-ss-SSS, so a capture at 14:07:09.123 ends in -14-07-09-123.jpg.
    val timeStamp = java.text.SimpleDateFormat(
        "yy-MM-dd-HH-mm-ss-SSS", Locale.getDefault()
    ).format(System.currentTimeMillis())
    val photoFile = File(
        outputDirectory,
        "$timeStamp".plus(".jpg")
    )
    Log.d("mPhotoFileIs", photoFile.toString())

    fragment.outputFileOptions =
        ImageCapture.OutputFileOptions.Builder(photoFile).build()


    val outputOptions = fragment.outputFileOptions
    if (outputOptions != null) {
        imageCapture.takePicture(
            outputOptions,
            ContextCompat.getMainExecutor(fragment.activity ?: fragment.requireActivity()),
            PhotoSaveCallback(fragment)
        )
    }
}
