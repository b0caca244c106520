package com.example.more_tools.fragment

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

/**
 * The QR/bar code camera's frame analyser: each frame goes to the fragment's barcode scanner, and the
 * first code read is captured and opens the details screen. The details lie over the camera, which
 * stays open; when Back takes them off and the camera shows again, the next code is read.
 */
class FileOpenCallBack(private val fragment: QrBarCameraFragment, private val kind: Int) : ImageAnalysis.Analyzer {
    private var decoded = false

    init {
        val fragments = fragment.parentFragmentManager
        val listener = FragmentManager.OnBackStackChangedListener {
            if (fragments.fragments.lastOrNull { it.isVisible } === fragment) decoded = false
        }
        fragments.addOnBackStackChangedListener(listener)
        fragment.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) fragments.removeOnBackStackChangedListener(listener)
        })
    }

    override fun analyze(image: ImageProxy) {
        val scanner = fragment.barcodeScanner
        if (decoded || scanner == null) {
            image.close()
            return
        }
        scanner.process(InputImage.fromBitmap(image.toBitmap(), image.imageInfo.rotationDegrees))
            .addOnSuccessListener { barcodes ->
                val barcode = barcodes.firstOrNull { it.rawValue != null }
                if (barcode != null && !decoded) {
                    decoded = true
                    val formatType = if (barcode.format == Barcode.FORMAT_QR_CODE) "qrCode" else "barCode"
                    fragment.takePhoto(barcode.rawValue!!, formatType)
                }
            }
            .addOnCompleteListener { image.close() }
    }
}
