package com.tools.camscanner.fragment

import constants.FileNameConstants
import app.camera.CameraOption
import fileutils.AdsHelper
import java.io.File
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.google.common.util.concurrent.ListenableFuture
import com.tools.camscanner.R
import com.tools.camscanner.activity.CustomCameraActivity

/**
 * The camera screen: a preview, the capture button, flash, gallery, single or multi page mode.
 */
class CustomCameraFragment : Fragment(R.layout.fragment_custom_camera) {

    var imageCapture: ImageCapture? = null
    var outputFileOptions: ImageCapture.OutputFileOptions? = null
    var savedUri: Uri? = null
    var captureStatus: String = ""

    companion object {
        const val EDITOR = "com.tools.camscanner.cropper.ui.CroppingActivityV3"
        const val REVIEW = "com.tools.camscanner.fragment.ViewCaptureDocument"

        @JvmStatic
        fun bindCamera(future: ListenableFuture<ProcessCameraProvider>, fragment: CustomCameraFragment) {
            try {
                val provider = future.get()
                val preview = Preview.Builder().build()
                preview.setSurfaceProvider(fragment.requireView().findViewById<PreviewView>(R.id.previewView).surfaceProvider)
                provider.unbindAll()
                provider.bindToLifecycle(fragment, CameraSelector.DEFAULT_BACK_CAMERA, preview, fragment.imageCapture)
            } catch (e: Exception) {
                Log.e("CustomCameraFragment", "Use case binding failed", e)
            }
        }

        /** The host's close button. */
        @JvmStatic
        fun handleViewClick(activity: AppCompatActivity, v: View) {
            activity.finish()
        }

        /** The capture button. */
        @JvmStatic
        fun handleViewClick(fragment: CustomCameraFragment, v: View) {
            takePhotoToFile(fragment)
        }

        /** The flash button. */
        @JvmStatic
        fun handleSecondaryViewClick(fragment: CustomCameraFragment, v: View) {
            val capture = fragment.imageCapture ?: return
            val on = capture.flashMode != ImageCapture.FLASH_MODE_ON
            capture.flashMode = if (on) ImageCapture.FLASH_MODE_ON else ImageCapture.FLASH_MODE_OFF
            fragment.homeViewModel()?.setFlashLight(on)
        }

        /** The gallery button: the editor picks the pages from the gallery. */
        @JvmStatic
        fun handleActionClick(fragment: CustomCameraFragment, v: View) {
            fragment.startActivity(Intent().setClassName(fragment.requireContext(), EDITOR).putExtra("selectContent", 5))
        }

        /** The done button of a multi page scan. */
        @JvmStatic
        fun handleSecondaryActionClick(fragment: CustomCameraFragment, v: View) {
            fragment.openEditPageFromOptions()
        }

        /** Single page mode. */
        @JvmStatic
        fun handleCameraClick(fragment: CustomCameraFragment, v: View) {
            fragment.homeViewModel()?.setCaptureStatus(fragment.getString(R.string.single))
        }

        /** Multi page mode. */
        @JvmStatic
        fun handleCameraSecondaryClick(fragment: CustomCameraFragment, v: View) {
            fragment.homeViewModel()?.setCaptureStatus(fragment.getString(R.string.multi))
        }

        /** The capture control. */
        @JvmStatic
        fun handleControlClick(fragment: CustomCameraFragment, v: View) {
            takePhotoToFile(fragment)
        }

        /** The flash state observed from the view model: the capture's flash follows it. */
        @JvmStatic
        fun handleBooleanResult(fragment: CustomCameraFragment, on: Boolean?): Any {
            fragment.imageCapture?.flashMode = if (on == true) ImageCapture.FLASH_MODE_ON else ImageCapture.FLASH_MODE_OFF
            return Unit
        }

        /** The capture mode observed from the view model: multi page (true) or single page. */
        @JvmStatic
        fun handleSecondaryBooleanResult(fragment: CustomCameraFragment, multi: Boolean?): Any {
            fragment.captureStatus = fragment.getString(if (multi == true) R.string.multi else R.string.single)
            return Unit
        }

        /** The display rotation: pictures are taken upright for it. */
        @JvmStatic
        fun handleIntResult(fragment: CustomCameraFragment, rotation: Int): Any {
            fragment.imageCapture?.targetRotation = rotation
            return Unit
        }

        /** A capture mode chosen: single or multi page. */
        @JvmStatic
        fun handleOptionClick(fragment: CustomCameraFragment, option: CameraOption, v: View) {
            when (option) {
                CameraOption.SINGLE -> handleCameraClick(fragment, v)
                CameraOption.MULTI -> handleCameraSecondaryClick(fragment, v)
            }
        }
    }

    private fun homeViewModel() = (activity as? CustomCameraActivity)?.homeViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        captureStatus = getString(R.string.single)
        homeViewModel()?.captureStatusData?.observe(viewLifecycleOwner) { captureStatus = it }
        imageCapture = ImageCapture.Builder().build()
        view.findViewById<View>(R.id.captureButton).setOnClickListener(CameraViewClickHandler(this, 0))
        view.findViewById<View>(R.id.flashButton).setOnClickListener(CameraViewClickHandler(this, 1))
        view.findViewById<View>(R.id.galleryButton).setOnClickListener(CameraActionClickHandler(this, 0))
        view.findViewById<View>(R.id.doneButton).setOnClickListener(CameraActionClickHandler(this, 1))
        view.findViewById<View>(R.id.singleButton).setOnClickListener(CameraClickHandler(this, 0))
        view.findViewById<View>(R.id.multiButton).setOnClickListener(CameraClickHandler(this, 1))
        try {
            val future = ProcessCameraProvider.getInstance(requireContext())
            future.addListener({ bindCamera(future, this) }, ContextCompat.getMainExecutor(requireContext()))
        } catch (e: Exception) {
            Log.e("CustomCameraFragment", "No camera", e)
        }
    }

    /**
     * A single page goes straight to the editor, after the scan's pages kept for a retake. It is kept in the crop
     * folder, as the review screen keeps its pages, where the editor writes the page's edits.
     */
    fun openCroppingActivity(uri: Uri) {
        val page = File(AdsHelper.getDirectoryPath(requireContext(), "PDFScannerCrop"), "${System.currentTimeMillis()}.jpg")
        File(uri.path!!).copyTo(page, true)
        FileNameConstants.clearAndLoadCache(arrayListOf(Uri.fromFile(page)))
        startActivity(Intent().setClassName(requireContext(), EDITOR))
    }

    /**
     * A page of a multi page scan goes to the review screen once the view model holds it: the model posts it later,
     * and a review opened before would be handed the page before it first.
     */
    fun navigate(uri: Uri) {
        val model = homeViewModel() ?: return
        model.setUriPath(uri)
        model.uriPathData.observe(viewLifecycleOwner, object : Observer<Uri> {
            override fun onChanged(value: Uri) {
                if (value != uri) return
                model.uriPathData.removeObserver(this)
                val review = parentFragmentManager.fragmentFactory.instantiate(requireContext().classLoader, REVIEW)
                parentFragmentManager.beginTransaction().replace(R.id.cameraContainer, review).addToBackStack(null).commit()
            }
        })
    }

    fun openEditPageToEditMultiImages() {
        startActivity(Intent().setClassName(requireContext(), EDITOR))
    }
}
