/*
 * Shows a captured page in a crop view, lets the user save the cropped result, and then either
 * keep scanning or move on to the cropping screen. onViewCreated hides the buttons and observes
 * the activity's view model. Each URI it emits reaches onCropUriReceived, which decodes and
 * rotates the image off the main thread, shows it for cropping, reveals the buttons and wires the
 * clicks. Both click paths crop, write a JPEG through saveBitmapAsJpeg and saveUri, and pass its
 * URI to the FileNameConstants cache. The fragment casts its host to CustomCameraActivity
 * throughout, so it only works inside that activity.
 */
package com.tools.camscanner.fragment

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import constants.FileNameConstants
import com.google.android.material.appbar.MaterialToolbar
import com.tools.camscanner.R
import com.tools.camscanner.activity.CustomCameraActivity
import com.tools.camscanner.base.BaseFragment
import com.tools.camscanner.cropper.ui.CroppingActivityV3
import common.AnalyticsLogger
import databinding.ViewCaptureCallback
import fileutils.AdsHelper
import logging.DialogHelper
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import state.AdStateHolder
import me.pqpo.smartcropperlib.view.CropImageView

class ViewCaptureDocument :
    BaseFragment(R.layout.view_capture_retake_bottom_sheet) {


    companion object {
        const val ZERO_VALUE = 0

        /** The keep-scanning button (com.example.more_tools.fragment.ClickDispatcher kind 7). */
        @JvmStatic
        fun onCaptureClick(fragment: ViewCaptureDocument, binding: ViewCaptureCallback) =
            fragment.onKeepScanningClicked(binding)

        /** The next button (app.language.ui.ClickDispatcher kind 24). */
        @JvmStatic
        fun onViewClicked(fragment: ViewCaptureDocument) = fragment.onNextClicked()
    }

    /**
     * Null until onCreateView builds it, and most uses go through safe calls, so callbacks that
     * arrive while there is no view do nothing.
     */
    private var binding: ViewCaptureCallback? = null
    /**
     * Holds the URI of the page saved most recently; saveUri overwrites it on every save.
     */
    private var fileUri: Uri? = null

    /**
     * ioScope is cancelled in onDestroy, so a next job does not outlive the fragment. defaultScope
     * is not: keep scanning replaces this fragment at once, and its page save must still finish.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO)
    private val defaultScope = CoroutineScope(Dispatchers.Default)

    /**
     * Set to the FileNameConstants object in onCreateView and only tested against null, which
     * gates the cache calls in onToolbarDialogConfirm.
     */
    private var imageCache: FileNameConstants? = null
    /**
     * Read from the host intent's "file_path" extra; a non-empty value makes onNextClicked return
     * through cropLauncher instead of finishing the activity.
     */
    private var filePath: String? = null



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        Log.d("ViewCapture", "onCreate")
        // Registered in onCreate because registerForActivityResult must run before the fragment
        // starts. On RESULT_OK the scanner reopens; any other result, including backing out of the
        // crop screen, finishes the host activity.
        cropLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                (activity as CustomCameraActivity).openScanner("CAM_SCANNER_VIEW_CAPTURE_FRAGMENT", "default")
            } else {
                activity?.finish()
            }
        }
    }

    private var cropLauncher: ActivityResultLauncher<Intent>? = null

    override fun onDestroy() {
        ioScope.cancel()
        super.onDestroy()
    }



    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_toolbar_options, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }


    /**
     * Inflates the layout and checks the six required children in a fixed order. missingId always
     * names the child being checked, so the exception below reports the first one that is absent.
     * The binding is built, and the activity told the camera is open, only when all six are found.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = layoutInflater.inflate(R.layout.view_capture_retake_bottom_sheet, null, false)
        // Id of the view that is checked next, reported if it is missing
        var missingId = R.id.keep_scanning_button
        val keepScanningButton = AnalyticsLogger.findChildViewById(R.id.keep_scanning_button, view) as AppCompatButton?
        if (keepScanningButton != null) {
            missingId = R.id.bottom_layout
            if ((AnalyticsLogger.findChildViewById(R.id.bottom_layout, view) as LinearLayout?) != null) {
                missingId = R.id.toolbar
                val toolbar = AnalyticsLogger.findChildViewById(R.id.toolbar, view) as MaterialToolbar?
                if (toolbar != null) {
                    missingId = R.id.done_button
                    val doneButton = AnalyticsLogger.findChildViewById(R.id.done_button, view) as AppCompatTextView?
                    if (doneButton != null) {
                        missingId = R.id.next_button
                        val nextButton = AnalyticsLogger.findChildViewById(R.id.next_button, view) as AppCompatButton?
                        if (nextButton != null) {
                            missingId = R.id.crop_image_view
                            val cropImageView = AnalyticsLogger.findChildViewById(R.id.crop_image_view, view) as CropImageView?
                            if (cropImageView != null) {
                                binding = ViewCaptureCallback(
                                    view as LinearLayout,
                                    keepScanningButton,
                                    toolbar,
                                    doneButton,
                                    nextButton,
                                    cropImageView
                                )
                                imageCache = FileNameConstants
                                Log.d("ViewCapture", "onCreateView")
                                (activity as CustomCameraActivity).onCameraOpened()
                                return binding?.root
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Reports only action_done as handled and takes no action for it here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return item.itemId == R.id.action_done
    }

    /**
     * Hides share, delete and done, and blanks done's title, so none of the three shows in the
     * toolbar.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        menu.findItem(R.id.action_share).isVisible = false
        menu.findItem(R.id.action_delete).isVisible = false
        menu.findItem(R.id.action_done).title = ""
        menu.findItem(R.id.action_done).isVisible = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbarTitle = resources.getString(R.string.view_capture)
        val appCompatActivity = activity as AppCompatActivity
        // This listener is replaced by the one set a few lines below, so the navigation button
        // ends up showing the confirm dialog.
        binding?.toolbar?.setNavigationOnClickListener {
            appCompatActivity.onBackPressed()
        }
        appCompatActivity.apply {
            setSupportActionBar(binding?.toolbar)
            supportActionBar?.title = toolbarTitle
            Log.d("Hello A11", "setUpToolBar: ${true}")
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_ios_new_24)
            binding?.toolbar?.setNavigationOnClickListener {
                AlertDialog.Builder(this)
                    .setPositiveButton(android.R.string.ok) { dialog, _ ->
                        onToolbarDialogConfirm(this, dialog)
                    }
                    .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .show()
            }
            // The buttons stay invisible until setCropBitmap has placed an image in the crop view,
            // so neither save path can run before there is something to crop.
            binding?.keepScanningButton?.visibility = View.INVISIBLE
            binding?.nextButton?.visibility = View.INVISIBLE
            binding?.doneButton?.visibility = View.INVISIBLE
            // Read from the activity's intent, so it is the same on every emission handled below.
            filePath = activity?.intent?.getStringExtra("file_path")
            DialogHelper.logWithTag("customCamFragment: ", filePath, "mModifyFilePath")
            binding?.doneButton?.setOnClickListener {
                onNextClicked()
            }
            val activityViewModel = (activity as CustomCameraActivity).homeViewModel
            // Observing with viewLifecycleOwner stops updates once the view is destroyed; each
            // emitted URI starts a new decode.
            activityViewModel?.uriPathData?.observe(viewLifecycleOwner) { uri ->
                onCropUriReceived(uri!!)
            }
        }

    }


    /**
     * Clears the cache at once, resets it on the IO dispatcher via lifecycleScope, and finishes
     * the activity without waiting for that reset.
     */
    private fun onToolbarDialogConfirm(
        activity: AppCompatActivity,
        confirmDialog: DialogInterface
    ) {
        confirmDialog.dismiss()
        if (imageCache != null) {
            FileNameConstants.clearCache()
        }
        lifecycleScope.launch(Dispatchers.IO) {
            if (imageCache != null) {
                FileNameConstants.resetCache()
            }
        }
        activity.finish()
    }

    /**
     * Disables done, crops on the main thread because the crop view is a view, saves on IO, then
     * loads the cache. Awaiting each async block keeps the save before the load, and the load
     * before the next screen opens.
     */
    private fun onNextClicked() {
        AnalyticsLogger.logEvent(this, "CAM_SCANNER_NEXT_BTN_CLICK")
        ioScope.launch {
            AnalyticsLogger.onBackgroundWorkStart()
            println("Hello ${Unit}")
            withContext(Dispatchers.Main) { binding?.doneButton?.isClickable = false }
            async {
                val bitmap =
                    withContext(Dispatchers.Main) { binding?.cropImageView?.crop() }
                if (bitmap != null) {
                    println("ViewCaptureDocument.onOptionsItemSelected1234 ${bitmap}")
                    saveBitmapAsJpeg(bitmap)
                }

            }.await()
            async {
                FileNameConstants.loadCache()
            }.await()
            withContext(Dispatchers.Main) {
                AdStateHolder.isBusy = false
                // With a path, the cropping screen's result comes back through cropLauncher;
                // without one, the cropping screen starts and this activity finishes.
                if (filePath != null && filePath!!.isNotEmpty()) {
                    val intent = Intent(activity, CroppingActivityV3::class.java)
                    intent.putExtra("file_path", filePath)
                    cropLauncher?.launch(intent)

                } else {
                    val intent = Intent(activity, CroppingActivityV3::class.java)
                    startActivity(intent)
                    activity?.finish()
                }
            }
        }

    }

    /**
     * Uses the binding passed in rather than the field, so the job keeps the views it was started
     * with. The save and the back-stack pop run in defaultScope, while openScanner is called right
     * away without waiting for them. A failing pop is printed, not rethrown.
     */
    private fun onKeepScanningClicked(binding: ViewCaptureCallback) {
        AnalyticsLogger.logEvent(this, "CAM_SCANNER_KEEP_SCANNING_CLICK")
        defaultScope.launch {
            async {
                val bitmap =
                    binding.cropImageView.crop()
                if (bitmap != null) {
                    saveBitmapAsJpeg(bitmap)
                }

            }.await()
            withContext(Dispatchers.Main) {
                try {
                    AnalyticsLogger.findNavController(this@ViewCaptureDocument).popBackStack()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        (activity as CustomCameraActivity).openScanner("CAM_SCANNER_VIEW_CAPTURE_FRAGMENT", "default")
    }

    /**
     * Writes to the PDFScannerCrop directory, creating it if needed. The name comes from the
     * current time in milliseconds, so two saves in the same millisecond share a name and the
     * later one replaces the earlier. Quality is 90 of 100. Any exception is printed and saveUri
     * is skipped, so a failed write never reaches the cache.
     */
    private fun saveBitmapAsJpeg(bitmap: Bitmap) {
        val directory = File(
            AdsHelper.getDirectoryPath(
                AdStateHolder.currentContext(), "PDFScannerCrop"
            )
        )

        if (!directory.exists()) {
            directory.mkdirs()
        }

        val fileName = "${System.currentTimeMillis()}.jpg"
        val file = File(directory, fileName)

        // Removing an existing file of the same name makes the new JPEG start from an empty file.
        if (file.exists()) {
            file.delete()
        }

        try {
            FileOutputStream(file).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)
                fos.flush()
            }
            println("ViewCaptureDocument.convertBitmaptoUri $fileName // $file")
            val uri: Uri = Uri.fromFile(file)
            saveUri(uri)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * fileUris always holds exactly the given uri. The cache update runs on the calling thread, so
     * saveBitmapAsJpeg returns only after it is done.
     */
    private fun saveUri(uri: Uri) {
        // Log initial message with current fileUri value
        println("ViewCaptureDocument.saveUriFromBitmap ${"$fileUri"}")

        // Update fileUri with the passed Uri
        fileUri = uri

        // Create a list to hold the file URIs
        val fileUris = ArrayList<Uri>()

        // Add fileUri to the list if it's not null
        fileUri?.let { fileUris.add(it) }

        FileNameConstants.clearAndLoadCache(fileUris)
    }

    /**
     * A URI without a path skips decoding, but the listeners are still set. setOnClickListener
     * replaces any earlier listener, so repeated emissions do not stack clicks.
     */
    fun onCropUriReceived(uri: Uri) {
        uri.path?.let {
            GlobalScope.launch {
                setCropBitmap(it)
            }
        }

        binding?.let { currentBinding ->
            currentBinding.keepScanningButton.setOnClickListener {
                onKeepScanningClicked(currentBinding)
            }
        }
        binding?.let { currentBinding ->
            currentBinding.nextButton.setOnClickListener {
                onNextClicked()
            }
        }
    }

    /**
     * The first decode sets only outWidth and outHeight and allocates no pixels. The second uses
     * inSampleSize 2, halving each side: a 4000x3000 photo decodes as 2000x1500. The EXIF
     * orientation maps to 90, 180 or 270 degrees; any other value, flips included, gives 0. With
     * 90 degrees, createBitmap turns the 2000x1500 bitmap into 1500x2000. The main-thread block
     * then sets the image, waits 500 ms, hides the camera controls if a view still exists, and
     * shows the buttons.
     */
    private suspend fun setCropBitmap(path: String) {
        AnalyticsLogger.onBackgroundWorkStart()
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true

        BitmapFactory.decodeFile(path, options)

        options.inJustDecodeBounds = false
        options.inSampleSize = 2

        var bitmap: Bitmap = BitmapFactory.decodeFile(path, options)
        val exif = ExifInterface(path)
        val rotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        // Only the three pure rotations map to a rotation here; mirrored and transposed
        // orientations fall through to no rotation.
        val rotationInDegrees = when (rotation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
        val matrix = Matrix()
        matrix.postRotate(rotationInDegrees.toFloat())
        // Passing true for filter smooths the pixels resampled by the rotation matrix; with 0
        // degrees the result has the source's size and content.
        bitmap = Bitmap.createBitmap(
            bitmap, 0, 0,
            bitmap.width, bitmap.height,
            matrix, true
        )

        withContext(Dispatchers.Main) {
            binding?.cropImageView?.setImageToCrop(bitmap)
            // The buttons appear 500 ms after the image is set, and that delay runs on the main
            // dispatcher without blocking it.
            delay(500)
            if (binding != null) {
                (activity as? CustomCameraActivity)?.hideCameraControls()
            }
            binding?.keepScanningButton?.visibility = View.VISIBLE
            binding?.nextButton?.visibility = View.VISIBLE
            binding?.doneButton?.visibility =  View.VISIBLE
        }

    }

}
