/*
 * Shows a scanned code's photo, its decoded text and its format, and lets the user save them as a
 * PDF under a chosen name. onCreateView binds the layout by hand into FragmentPdfBinding and
 * starts the activity's loader. onViewCreated fills the views from the arguments that
 * QrBarCameraFragment.takePhoto writes and loads the photo with Picasso, whose callbacks stop the
 * loader. The rename button opens RenameSheet, checks the name and passes it on, and
 * showSharePdfFragment replaces this screen with the share screen for a given file path.
 */
package com.example.more_tools.fragment

import analytics.AnalyticsLogger
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.example.more_tools.R
import com.example.more_tools.activity.MainActivity
import com.example.more_tools.util.FileUtils
import com.google.android.material.imageview.ShapeableImageView
import com.galrifen.documentreaderapp.ui.ui.fragment.PdfShareGenericFragment
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import databinding.FragmentPdfBinding
import app.sheets.RenameSheet
import app.folder.CallbackDispatcher

class QrBarDetailsFragment : Fragment(), View.OnClickListener {

    private var _binding: FragmentPdfBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * NullPointerException.
     */
    val binding get() = _binding!!


    var decodedText: String? = null
    /**
     * Exactly qrCode selects the QR texts below; null or any other value selects the barcode
     * texts.
     */
    var formatType: String? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout and bind its views by ID
        val view = inflater.inflate(R.layout.fragment_pdf, container, false)
        // Holds the ID now being looked up, so when a lookup returns null the throw after the nest
        // names that view; for example, a missing toolbar leaves it at R.id.toolbar.
        var missingId = R.id.backButton
        val backButton = AnalyticsLogger.findChildViewById(R.id.backButton, view) as AppCompatButton?
        if (backButton != null) {
            missingId = R.id.renameButton
            val renameButton = AnalyticsLogger.findChildViewById(R.id.renameButton, view) as AppCompatButton?
            if (renameButton != null) {
                missingId = R.id.imageView
                val imageView = AnalyticsLogger.findChildViewById(R.id.imageView, view) as ShapeableImageView?
                if (imageView != null) {
                    missingId = R.id.linearLayout
                    // linearLayout is only checked for presence and is not stored in the binding.
                    if ((AnalyticsLogger.findChildViewById(R.id.linearLayout, view) as LinearLayout?) != null) {
                        missingId = R.id.formatTypeText
                        val formatTypeText = AnalyticsLogger.findChildViewById(R.id.formatTypeText, view) as TextView?
                        if (formatTypeText != null) {
                            missingId = R.id.toolbar
                            val toolbar = AnalyticsLogger.findChildViewById(R.id.toolbar, view) as Toolbar?
                            if (toolbar != null) {
                                missingId = R.id.decodedTextView
                                val decodedTextView =
                                    AnalyticsLogger.findChildViewById(R.id.decodedTextView, view) as TextView?
                                if (decodedTextView != null) {
                                    missingId = R.id.descriptionText
                                    val descriptionText =
                                        AnalyticsLogger.findChildViewById(R.id.descriptionText, view) as TextView?
                                    if (descriptionText != null) {
                                        // The layout root must be a RelativeLayout, or this cast
                                        // throws. showLoader is paired with the hideLoader
                                        // calls in the Picasso callback.
                                        _binding = FragmentPdfBinding(
                                            view as RelativeLayout, backButton, renameButton, imageView,
                                            formatTypeText, toolbar, decodedTextView, descriptionText
                                        )
                                        (activity as MainActivity).showLoader()
                                        return _binding!!.root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the package:type/entry form, so the message gives a full ID name
        // such as one ending in id/toolbar.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null // Clear the binding reference when the view is destroyed
        // Leaving before the image has loaded: the late callback finds no activity to hide it.
        (activity as? MainActivity)?.hideLoader()
    }

    override fun onResume() {
        super.onResume()
        (activity as MainActivity).onFragmentResumed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments nothing is filled and no image is loaded, so the loader from
        // onCreateView stays up until onDestroyView hides it; the click listeners are still
        // attached below.
        if (arguments != null) {

            val decodedText = arguments?.getString("decodedText")
            // Read as a string and passed directly to Picasso, which parses it as a URI.
            val qrBarImageUri = arguments?.getString("qrBarImageUri")
            formatType = arguments?.getString("formatType")

            // Picasso loads asynchronously. Both outcomes call hideLoader, and so does
            // onDestroyView, so the loading state started in onCreateView always ends.
            Picasso.get().load(qrBarImageUri).into(binding.imageView, object : Callback {
                override fun onSuccess() {
                    (activity as? MainActivity)?.hideLoader()
                    // Image successfully loaded, no extra operations needed here
                }

                override fun onError(e: Exception?) {
                    (activity as? MainActivity)?.hideLoader()
                    context?.let {
                        Toast.makeText(it, "Failed to load image", Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            })
            // The local decodedText shadows the field of the same name, which this method never
            // assigns.
            binding.decodedTextView.text = decodedText

            val formatTypeText = if (formatType == "qrCode") {
                getString(R.string.qr_code)
            } else {
                getString(R.string.bar_code)
            }

            binding.formatTypeText.text = formatTypeText

            // The same format string is used for both cases, with only the inserted code name
            // changing.
            val descriptionText = if (formatType == "qrCode") {
                getString(R.string.qr_code_description, getString(R.string.qr_code))
            } else {
                getString(R.string.qr_code_description, getString(R.string.bar_code))
            }

            binding.descriptionText.text = descriptionText

            // Set up toolbar with back arrow navigation
            (activity as MainActivity).setSupportActionBar(binding.toolbar)
            (activity as MainActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
            (activity as MainActivity).supportActionBar?.setHomeAsUpIndicator(R.drawable.arrow_back_24dp_primary_24dp)
            // Toolbar Back Arrow Click Listener
            binding.toolbar.setNavigationOnClickListener {
                (activity as MainActivity).onBackPressed() // Navigate back
            }
        }

        // Attached whether or not arguments were present, so both buttons always respond.
        binding.renameButton.setOnClickListener(this)
        binding.backButton.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v == binding.renameButton) {

            val renameBottomSheetFragment = RenameSheet()
            renameBottomSheetFragment.onRename = onRename@{ name ->
                val savePdfAsName: CharSequence = name
                // Only an empty name is rejected here; a name of spaces goes on to the existence
                // check.
                if (savePdfAsName.isEmpty()) {
                    // Handle empty filename case
                    Toast.makeText(
                        requireActivity(), "Name can't be empty!", Toast.LENGTH_SHORT
                    ).show()
                    return@onRename
                } else {
                    // Check if the filename already exists
                    val fileExists = FileUtils.isFileExist(
                        savePdfAsName.toString(), FileUtils.FileType.e_PDF, requireContext()
                    )
                    // The check uses the PDF file type, which matches the kind of file the name is
                    // then used for.
                    if (fileExists) {
                        Toast.makeText(
                            requireContext(),
                            "File name already exists!",
                            Toast.LENGTH_SHORT
                        ).show()
                        // The sheet stays open after a rejected name so the user can edit it.
                        return@onRename
                    } else {
                        // The code's picture and text are written to a PDF of that name, which
                        // the share screen then shows.
                        CallbackDispatcher(this, 3).invoke(savePdfAsName.toString())
                    }
                }
                // Reached only after a valid name has been passed on; both rejections return
                // before this.
                renameBottomSheetFragment.dismiss()
            }
            // childFragmentManager ties the sheet to this fragment, so it goes away with this
            // fragment's view.
            renameBottomSheetFragment.show(
                childFragmentManager, RenameSheet::class.java.simpleName
            )
        } else if (v == binding.backButton) {
            (activity as MainActivity).onBackPressed()

        }
        // Runs for every click. v must be non-null and carry a resource id, or the lookup throws.
        // The view's resources: after Back this fragment has already left its activity.
        AnalyticsLogger.logEvent(
            this,
            "QR_BAR_DETAILS_CLICK ${v!!.resources.getResourceEntryName(v.id)}"
        )
    }

    /**
     * Replaces this screen without adding a back stack entry, so going back does not return here;
     * the cast after the transaction needs the fragment still attached to MainActivity.
     */
    fun showSharePdfFragment(filePath: String) {
        val pdfFragment: Fragment = PdfShareGenericFragment()
        val args = Bundle().apply {
            putString("file_path", filePath) // Pass filePath as a Bundle extra
            // Tells the share screen which operation produced the file.
            putString("operation_name", "qrCode")
        }
        pdfFragment.arguments = args

        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(R.id.activity_fragment_container, pdfFragment, "findThisFragment")?.commit()
        (activity as MainActivity).setCurrentFragment("Qrorbarcod", "qrsavepdf")
    }

    companion object {

        const val UNSET_FLAG = 0
    }
}
