/*
 * Forwards the camera-open callback to the grid fragment's openCamera.
 */
package com.example.more_tools.fragment

import app.share2.OpenCameraListener

class CameraCallback(private val fragment: PdfPagesGridFragment) : OpenCameraListener {
    override fun onOpenCamera() {
        fragment.openCamera()
    }
}
