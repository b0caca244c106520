/*
 * Handles the capture result: errors are only logged, and a saved uri is stored on the fragment
 * before the next screen opens.
 */
package com.tools.camscanner.fragment

import android.util.Log
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import com.tools.camscanner.R

internal class PhotoSaveCallback(private val fragment: CustomCameraFragment) : ImageCapture.OnImageSavedCallback {
    override fun onError(exc: ImageCaptureException) {
        Log.d("errmPhotoFileIs", exc.toString())
    }

    override fun onImageSaved(output: ImageCapture.OutputFileResults) {
        fragment.savedUri = output.savedUri
        Log.d("savedurrii", fragment.savedUri.toString())
        // Opens nothing once the fragment is detached or the uri is null. A case-sensitive match
        // on the single string resource picks cropping over navigate.
        if (fragment.context != null) {
            if(fragment.captureStatus.contains(fragment.resources.getString(R.string.single), ignoreCase = false)){
                fragment.openCroppingActivity(fragment.savedUri ?: return)
            }else{
                fragment.navigate(fragment.savedUri ?: return)
            }
        }
    }
}
