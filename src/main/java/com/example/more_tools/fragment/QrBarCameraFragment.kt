/*
 * Shows a back-camera preview for reading QR codes or barcodes, styles a two-button mode switch,
 * and can photograph the scene to open QrBarDetailsFragment. onViewCreated sets the mode from the
 * arguments and then, only if camera permission is held, asks for the ProcessCameraProvider and
 * binds the camera in a listener posted to the main thread; without permission it only requests
 * it, through the activity, so the result goes to the activity rather than this fragment. The
 * barcode scanner is built after that listener is registered, but because the listener is posted,
 * it cannot run before onViewCreated returns. takePhoto needs imageCapture to be set, and
 * onDestroyView releases the provider and scanner.
 */
package com.example.more_tools.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.view.PreviewView
import androidx.fragment.app.Fragment
import androidx.camera.core.CameraSelector
import androidx.camera.lifecycle.ProcessCameraProvider
import com.example.more_tools.R
import com.example.more_tools.activity.MainActivity
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import androidx.core.content.ContextCompat
import androidx.activity.result.contract.ActivityResultContracts
import app.share2.BackPressHandler
import app.callbacks3.CallbackRunnable
import androidx.core.app.ActivityCompat
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class QrBarCameraFragment : Fragment(), View.OnClickListener, BackPressHandler {
    /**
     * Public lateinit fields set in onViewCreated; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var qrCodeRadioButton: RadioButton
    lateinit var barCodeRadioButton: RadioButton
    private lateinit var radioGroup: RadioGroup
    private var titleTextView: TextView? = null

    // Define a default ID
    private var initialRadioId = R.id.qr_code_radio
    var previewView: PreviewView? = null
    /**
     * Unbound and cleared in onDestroyView; while it is null that cleanup is skipped.
     */
    var cameraProvider: ProcessCameraProvider? = null
    /**
     * Fixed to the back camera; no code here switches lenses.
     */
    val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

    var barcodeScanner: BarcodeScanner? = null
    var imageCapture: ImageCapture? = null
    /**
     * Set only in onImageSaved, just before its string form is put into the details bundle.
     */
    private var savedImageUri: Uri? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.qr_bar_camera_layout, container, false)

        // Initialize PreviewView
        previewView = view.findViewById(R.id.previewView)

        return view
    }

    /**
     * Tints every compound drawable with one colour, then sets only the start drawable back, so
     * any top, end or bottom drawable is removed by that call.
     */
    private fun tintRadioIcons(radioButton: RadioButton, colorResId: Int) {
        val drawables = radioButton.compoundDrawablesRelative
        for (drawable in drawables) {
            drawable?.setColorFilter(
                ContextCompat.getColor(requireContext(), colorResId),
                PorterDuff.Mode.SRC_IN
            )
        }
        // Reapply the original icon after tinting
        radioButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
            drawables[0], // This re-applies the icon
            null,
            null,
            null
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d("OCRCustomCameraFragment", "onViewCreated: ")
        qrCodeRadioButton = requireView().findViewById(R.id.qr_code_radio)
        barCodeRadioButton = requireView().findViewById(R.id.bar_code_radio)
        radioGroup = requireView().findViewById(R.id.radio_group)
        val parentView = requireView().findViewById<RelativeLayout>(R.id.parent)
        titleTextView = requireView().findViewById(R.id.title_tx)

        // Set the listener
        radioGroup.setOnCheckedChangeListener(RadioGroupCheckListener(this@QrBarCameraFragment))

        view.findViewById<View>(R.id.leftArrowButtonWrapper)
            .setOnClickListener(this@QrBarCameraFragment)

        // Only the exact string QrScanFragment under this key selects QR mode; a missing bundle, a
        // missing key or any other value selects barcode mode.
        val fromFragment = arguments?.getString("QrBarcodeScanFragment")
        if (fromFragment == "QrScanFragment") {
            // Both buttons are set explicitly so each gets its own checked or unchecked styling;
            // checking a button inside the group also notifies the group's listener attached
            // above.
            setRadioChecked(qrCodeRadioButton, true)
            setRadioChecked(barCodeRadioButton, false)
        } else {
            setRadioChecked(barCodeRadioButton, true)
            setRadioChecked(qrCodeRadioButton, false)
        }


        // Check if permissions are granted
        if (REQUIRED_PERMISSIONS.all {
                // Every entry in REQUIRED_PERMISSIONS must be granted; otherwise request code 10
                // is sent and this method starts no camera.
                ContextCompat.checkSelfPermission(
                    requireContext(), it
                ) == PackageManager.PERMISSION_GRANTED
            }) {
            // Permissions are granted, start the camera
            try {
                val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
                // The listener runs on the main executor once the future has completed, so get()
                // does not block and the preview views are touched on the UI thread. It binds the
                // preview, the capture and the frame analysis whose analyser reads the codes.
                cameraProviderFuture.addListener(
                    CallbackRunnable(14, this, cameraProviderFuture),
                    ContextCompat.getMainExecutor(requireContext())
                )
            } catch (exception: Exception) {
                // A failure here is only printed and leaves the screen without a preview.
                exception.printStackTrace()
            }
        } else {
            // Request camera permissions
            ActivityCompat.requestPermissions(
                requireActivity(),
                REQUIRED_PERMISSIONS,
                10
            )
        }

        // Configure barcode scanner options as needed
        val options = BarcodeScannerOptions.Builder()
            .setBarcodeFormats(
                256, 1, 2, 4, 16, 32, 64, 128, 512, 1024, 2048, 4096 // Specify the formats you want to detect
            ).build()
        // Initialize the barcode scanner
        barcodeScanner = BarcodeScanning.getClient(options)
    }


    /**
     * The checked state uses the dark track background tinted cream with green text and icon; the
     * unchecked state removes the background and uses cream for text and icon.
     */
    @SuppressLint("ResourceAsColor")
    fun setRadioChecked(radioButton: RadioButton, isChecked: Boolean) {
        radioButton.isChecked = isChecked
        if (isChecked) {
            // isChecked is already applied above, so a detached fragment keeps the new state but
            // skips the checked styling; the unchecked branch uses requireContext and needs the
            // fragment attached.
            context ?: return
            // Listen for selection state changes and update the appearance

            // Checked state
            radioButton.background =
                ContextCompat.getDrawable(context!!, R.drawable.shape_black_dark_invoice_track)
            // Applies to the background set just above, which replaces whatever the button had.
            radioButton.backgroundTintList =
                ContextCompat.getColorStateList(
                    requireContext(),
                    R.color.cream_color_npi
                )

            // Tint text and icons with a light color
            radioButton.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.green_npi
                )
            )
            tintRadioIcons(radioButton, R.color.green_npi)


        } else {
            // Unchecked state
            radioButton.background = null

            // The tint list from an earlier checked state stays on the button, but with the
            // background removed there is nothing for it to tint.
            radioButton.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.cream_color_npi
                )
            )

            // Tint text and icons with a light color
            tintRadioIcons(
                radioButton,
                R.color.cream_color_npi
            )
        }
    }

    /**
     * Registering in the initializer meets the Activity Result rule that registration happens
     * before the fragment is created.
     */
    init {
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {}
    }


    /**
     * Finishes the whole host activity instead of popping a fragment, and returns true to mark the
     * press handled; the cast throws if the host is not MainActivity.
     */
    override fun onBackPressed(): Boolean {
        (activity as MainActivity).finish()
        return true
    }

    /**
     * Only the back arrow wrapper is handled, by passing it to the activity's back handling.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.leftArrowButtonWrapper) {
            (activity as MainActivity).onBackPressed()
        }
    }


    /**
     * Saves a JPEG from the bound capture use case and, once CameraX reports it written, replaces
     * this screen with the details screen, passing on the given text and format.
     */
    fun takePhoto(decodedText: String, formatType: String) {
        val capture = imageCapture ?: return
        val context = requireContext()
        // Locale.US keeps the digits ASCII; the pattern gives eight date digits, an underscore and
        // six time digits.
        val timeStamp = SimpleDateFormat(
            "yyyyMMdd_HHmmss", Locale.US
        ).format(Date())
        val storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // createTempFile adds a random number after the prefix, so two shots in the same second
        // still get distinct names; if getExternalFilesDir returns null, the default temp
        // directory is used.
        val photoFile = File.createTempFile("JPEG_${timeStamp}_", ".jpg", storageDir)

        val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile).build()

        // The callbacks run on the main executor, so the fragment transaction in onImageSaved
        // happens on the UI thread.
        capture.takePicture(outputOptions,
            ContextCompat.getMainExecutor(requireContext()),
            object : ImageCapture.OnImageSavedCallback {
                // A failed capture is only logged; the user stays on the camera screen.
                override fun onError(exception: ImageCaptureException) {
                    Log.e("OCRCustomCameraFragment", "Photo capture failed: ${exception.message}", exception)
                }

                // Runs after the write completes and uses requireActivity, so the fragment must
                // still be attached at that point.
                override fun onImageSaved(results: ImageCapture.OutputFileResults) {
                    val msg = "Photo capture succeeded: ${Uri.fromFile(photoFile)}"
                    savedImageUri = Uri.fromFile(photoFile)
                    Log.d("OCRCustomCameraFragment", msg)

                    // Pass the image URI and other details to the next fragment
                    val navigateFragment = QrBarDetailsFragment()
                    // These keys must match those read in QrBarDetailsFragment.onViewCreated; the
                    // URI is a file scheme string that Picasso loads there.
                    val bundle = Bundle().apply {
                        putString("decodedText", decodedText)
                        putString("qrBarImageUri", savedImageUri.toString())
                        putString("formatType", formatType)
                    }
                    navigateFragment.arguments = bundle
                    // Replace the current fragment with QrBarDetailsFragment

                    val transaction = requireActivity().supportFragmentManager
                        .beginTransaction()

                    // Replace removes this fragment's view, which triggers onDestroyView and so
                    // unbinds the camera.
                    transaction.replace(
                        R.id.activity_fragment_container, navigateFragment, "findThisFragment"
                    )
                    // With the back stack entry, going back restores this fragment and runs
                    // onViewCreated again.
                    transaction.addToBackStack(null) // Optional: Add to back stack

                    // Commit the transaction
                    transaction.commit()

                    (activity as MainActivity).setCurrentFragment("QR_BAR_CUSTOM_CAM_FRAGMENT", "default")
                }
            })
    }

    override fun onResume() {
        super.onResume()
        (activity as MainActivity).onFragmentResumed()
    }

    /**
     * Both are nulled after release so a recreated view builds a fresh scanner and nothing uses a
     * closed one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Release camera resources here
        cameraProvider?.unbindAll()
        cameraProvider = null
        barcodeScanner?.close()
        barcodeScanner = null
    }

    companion object {
        /**
         * Only the camera is needed; app-specific external storage from getExternalFilesDir
         * requires no storage permission.
         */
        private val REQUIRED_PERMISSIONS = arrayOf(
            Manifest.permission.CAMERA
        )
    }
}
