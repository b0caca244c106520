/*
 * Shows a back-camera preview, and on the capture button saves a JPEG into the app's external
 * pictures folder. PhotoCaptureCallback receives the outcome, and openOcrResult swaps in
 * OCRFragment with the bundle it is given. The camera starts here only if CAMERA permission is
 * already granted. Otherwise the permission is requested through the activity with
 * PERMISSION_REQUEST_CODE. The binding exists only between onCreateView and onDestroyView.
 */
package com.example.more_tools.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.example.more_tools.R
import com.example.more_tools.activity.MainActivity
import databinding.OcrCameraBinding
import app.callbacks3.TaskRunnable
import java.io.File

/** The OCR camera: a back-camera preview; a capture saves a JPEG and opens the OCR screen with it. */
class OCRCustomCameraFragment : Fragment() {

    /**
     * requireBinding throws outside the view's lifetime, when this is null.
     */
    private var _binding: OcrCameraBinding? = null
    var imageUri: Uri? = null
    /**
     * Built in onViewCreated; takePhoto returns silently while it is null.
     */
    var imageCapture: ImageCapture? = null
    var cameraControl: CameraControl? = null
    val cameraSelector: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

    fun requireBinding(): OcrCameraBinding = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = OcrCameraBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built before the buttons are wired, so a capture tap always finds it.
        imageCapture = ImageCapture.Builder().build()
        requireBinding().backButton.setOnClickListener { (activity as MainActivity).onBackPressed() }
        requireBinding().captureButton.setOnClickListener { takePhoto() }
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
            == PackageManager.PERMISSION_GRANTED
        ) {
            startCamera()
        } else {
            // The answer is delivered to the activity's permission callback, not to this fragment.
            ActivityCompat.requestPermissions(requireActivity(), arrayOf(Manifest.permission.CAMERA), PERMISSION_REQUEST_CODE)
        }
    }

    private fun startCamera() {
        try {
            val future = ProcessCameraProvider.getInstance(requireContext())
            // Binds the preview and the capture once the provider is there (on the main thread).
            future.addListener(TaskRunnable(14, future, this), ContextCompat.getMainExecutor(requireContext()))
        } catch (exc: Exception) {
            // A failure to get the camera provider is only logged; the screen stays without a
            // preview.
            Log.e("CameraX", "No camera", exc)
        }
    }

    private fun takePhoto() {
        val capture = imageCapture ?: return
        // getExternalFilesDir is app-specific storage, so writing there needs no storage
        // permission; files are named OCR_ plus the time in milliseconds.
        val outputFile = File(
            requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES),
            "OCR_${System.currentTimeMillis()}.jpg"
        )
        val outputOptions = ImageCapture.OutputFileOptions.Builder(outputFile).build()
        // The callback runs on the main executor, so it may update views and switch fragments.
        capture.takePicture(outputOptions, ContextCompat.getMainExecutor(requireContext()),
            PhotoCaptureCallback(this, outputFile))
    }

    /** Opens the OCR screen with the captured picture. */
    fun openOcrResult(bundle: Bundle) {
        // Added to the back stack under the tag "OCRFragment", so back returns to the camera.
        val fragment = OCRFragment()
        fragment.arguments = bundle
        requireActivity().supportFragmentManager.beginTransaction()
            .replace(R.id.activity_fragment_container, fragment, "OCRFragment")
            .addToBackStack(null)
            .commit()
        (activity as MainActivity).setCurrentFragment("OCR_FRAGMENT", "default")
    }

    override fun onResume() {
        super.onResume()
        (activity as MainActivity).onFragmentResumed()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the binding does not outlive its views.
        _binding = null
    }

    companion object {
        /**
         * Sent with the CAMERA permission request so its answer can be told apart from others.
         */
        const val PERMISSION_REQUEST_CODE = 10
    }
}
