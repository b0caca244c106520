/*
 * Turns a list of image paths or content URIs into one PDF, one image per page, and then replaces
 * this screen with the share screen for the new file. onViewCreated copies the
 * "selectedImagesUriList" argument into the shared selectedImages list. The grid adapter's
 * callback keeps that list in step with the user's edits and also pushes it to the activity-scoped
 * SharedViewModel. The convert button copies selectedImages into imagesToConvert, and convertToPdf
 * copies it again before writePdf runs on the IO dispatcher. refreshOptions must run before
 * writing so that pdfOptions carries the latest page size and scale.
 */
package com.example.more_tools.fragment

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.media.ui.AddImagesAdapter
import com.afollestad.materialdialogs.MaterialDialog
import com.example.more_tools.R
import com.example.more_tools.activity.MainActivity
import com.galrifen.documentreaderapp.ui.ui.fragment.PdfShareGenericFragment
import com.galrifen.documentreaderapp.ui.utils.FileUtils2
import com.galrifen.documentreaderapp.ui.viewModel.SharedViewModel
import com.lowagie.text.Document
import com.lowagie.text.Image
import com.lowagie.text.PageSize
import com.lowagie.text.pdf.PdfWriter
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Images to PDF: the chosen images ("selectedImagesUriList"), one a page, become one PDF, which then
 * opens in the result screen.
 */
class ImageToPdfFragment : Fragment(), AddImagesAdapter.ItemListener {

    lateinit var actionButton: View
    /**
     * Scoped to the host activity, so other fragments of that activity see the selection this
     * screen publishes.
     */
    val imagesViewModel: SharedViewModel by activityViewModels()
    /**
     * Must be set before pageSizeSettings or imageScaleSettings is first read, since both lazily
     * take it.
     */
    lateinit var preferences: SharedPreferences
    /**
     * One instance lives as long as the fragment, so choices carry over between conversions on
     * this screen.
     */
    val pdfOptions = PdfOptions()

    /** Page size name, image scale, border and password of the PDF to make. */
    class PdfOptions {
        // "FIT_SIZE" makes each page as big as its image plus border; other names go to
        // PageSizeSettings.pageRectangle.
        var pageSize: String = "A4"
        // "stretch_image" fills the page area without keeping aspect; any other value scales to
        // fit with aspect kept.
        var scaleType: String = "maintain_aspect_ratio"
        // Margin in PDF points on every side; writePdf subtracts it twice from each page dimension
        // before scaling.
        var borderWidth: Int = 0
        // When non-null, writePdf uses it as both user and owner password, with printing as the
        // permission granted.
        var password: String? = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_image_to_pdf, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        preferences = requireContext().getSharedPreferences("ImageToPdf", Context.MODE_PRIVATE)
        // Loads the saved border before refreshOptions, falling back to the current value of 0.
        pdfOptions.borderWidth = preferences.getInt("Image_border_text", pdfOptions.borderWidth)
        refreshOptions()
        actionButton = view.findViewById<AppCompatButton>(R.id.convertButton)

        // A missing argument gives an empty list; convertToPdf then returns at once.
        val chosen = arguments?.getStringArrayList("selectedImagesUriList") ?: ArrayList()
        // selectedImages lives in the companion, so it is cleared or images from an earlier visit
        // would stay.
        selectedImages.clear()
        selectedImages.addAll(chosen)
        val recyclerView = view.findViewById<RecyclerView>(R.id.imagesRecyclerView)
        recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        // The adapter gets its own copy; its callback replaces selectedImages with the adapter's
        // current list and publishes a further copy to the view model.
        recyclerView.adapter = AddImagesAdapter(requireContext(), ArrayList(chosen), this) { images ->
            selectedImages.clear()
            selectedImages.addAll(images)
            imagesViewModel.setSelectedImages(ArrayList(images))
        }
        view.findViewById<View>(R.id.pageSizeOption).setOnClickListener { showPageSizeDialog() }
        view.findViewById<View>(R.id.imageScaleOption).setOnClickListener { showImageScaleDialog() }
        view.findViewById<View>(R.id.borderOption).setOnClickListener { showBorderDialog() }
        // The selection is copied at tap time, so later edits do not change the pages of a running
        // conversion.
        actionButton.setOnClickListener {
            imagesToConvert.clear()
            imagesToConvert.addAll(selectedImages)
            startConversion()
        }
    }

    /** The page-size and image-scale dialogs (g_2, m_2 read them) over this screen's preferences. */
    val pageSizeSettings by lazy { app.files.PageSizeSettings(requireActivity(), preferences) }
    val imageScaleSettings by lazy { app.files.ImageScaleSettings(preferences) }

    fun showPageSizeDialog() = pageSizeSettings.showPageSizeDialog(false)

    fun showImageScaleDialog() = imageScaleSettings.showScaleDialog(requireActivity(), false, preferences)

    /** The border dialog; b_2 kind 12 reads it on OK. */
    fun showBorderDialog() = MaterialDialog.Builder(requireActivity())
        .title(R.string.opts_border)
        .customView(R.layout.dialog_image_border, true)
        .positiveText(R.string.w2_ok)
        .onPositive(androidx.camera.camera2.internal.b_2(this, 12))
        .show()

    /** Reads the chosen page size and image scale (the border is set by its dialog). */
    fun refreshOptions() {
        pageSizeSettings // made once: it loads the saved default size
        // selectedSize is read from the class itself, not from the pageSizeSettings instance.
        pdfOptions.pageSize = app.files.PageSizeSettings.selectedSize
        pdfOptions.scaleType = imageScaleSettings.scaleType
    }

    fun startConversion() {
        convertToPdf()
    }

    /** Writes imagesToConvert into a new PDF off the main thread, then shows the result. */
    fun convertToPdf() {
        // Copied on the main thread before launching, because imagesToConvert is cleared when the
        // background job ends.
        val images = ArrayList(imagesToConvert)
        if (images.isEmpty()) return
        refreshOptions()
        val context = requireContext().applicationContext
        (activity as MainActivity).showLoader()
        lifecycleScope.launch(Dispatchers.IO) {
            val dir = FileUtils2.getDocsReaderDir()
            dir.mkdirs()
            // The current time in milliseconds makes each run's file name distinct.
            val output = File(dir, "IMG_PDF_" + System.currentTimeMillis() + ".pdf")
            // Any exception while writing gives false; the loader still hides, but no result opens
            // and no message shows.
            val written = try {
                writePdf(context, images, output)
                true
            } catch (e: Exception) {
                false
            }
            imagesToConvert.clear()
            withContext(Dispatchers.Main) {
                // If the fragment has detached by now, activity is null and the block ends without
                // touching the UI.
                val host = activity as MainActivity? ?: return@withContext
                host.hideLoader()
                if (written) openResult(output)
            }
        }
    }

    private fun writePdf(context: Context, images: List<String>, output: File) {
        val sizeName = pdfOptions.pageSize
        val fitSize = sizeName == "FIT_SIZE"
        // The document starts with this size; with FIT_SIZE each image sets its own size before
        // its page begins.
        var pageSize = app.files.PageSizeSettings.pageRectangle(sizeName)
        val border = pdfOptions.borderWidth.toFloat()
        val document = Document(pageSize, border, border, border, border)
        val stream = FileOutputStream(output)
        try {
            val writer = PdfWriter.getInstance(document, stream)
            // Encryption has to be set on the writer before document.open().
            pdfOptions.password?.let {
                writer.setEncryption(it.toByteArray(), it.toByteArray(), PdfWriter.ALLOW_PRINTING, PdfWriter.STANDARD_ENCRYPTION_128)
            }
            document.open()
            for (path in images) {
                // "content:" strings are read through the content resolver; anything else is
                // treated as a file path.
                val bytes = if (path.startsWith("content:")) {
                    context.contentResolver.openInputStream(Uri.parse(path))!!.use { it.readBytes() }
                } else {
                    File(path).readBytes()
                }
                val image = Image.getInstance(bytes)
                if (fitSize) {
                    // For example, an 800 by 600 image with a border of 10 gives an 820 by 620
                    // page.
                    pageSize = com.lowagie.text.Rectangle(image.width + 2 * border, image.height + 2 * border)
                    document.setPageSize(pageSize)
                }
                // scaleToFit keeps the aspect ratio: a 1000 by 500 image in a 575 by 822 area
                // becomes 575 by 287.5.
                if (pdfOptions.scaleType == "stretch_image") image.scaleAbsolute(pageSize.width - 2 * border, pageSize.height - 2 * border)
                else image.scaleToFit(pageSize.width - 2 * border, pageSize.height - 2 * border)
                // Centres the image, splitting the leftover space evenly on both sides.
                image.setAbsolutePosition(
                    (pageSize.width - image.scaledWidth) / 2,
                    (pageSize.height - image.scaledHeight) / 2
                )
                document.newPage()
                document.add(image)
            }
            document.close()
        } finally {
            stream.close()
        }
    }

    /**
     * Replaces this screen in fragment_container without adding to the back stack.
     */
    private fun openResult(output: File) {
        val fragment = PdfShareGenericFragment()
        fragment.arguments = Bundle().apply {
            putString("file_path", output.path)
            putString("operation_name", "IMG To PDF")
        }
        parentFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment)
            .commit()
        (activity as MainActivity).setCurrentFragment("IMAGE_TO_PDF_FRAGMENT", "default")
    }

    /**
     * Shared by every instance and kept after the fragment is gone.
     */
    companion object {
        /** The images the next conversion writes, in page order. */
        @JvmField
        val imagesToConvert: MutableList<String> = ArrayList()

        /** The images now chosen on this screen. */
        @JvmField
        val selectedImages: MutableList<String> = ArrayList()
    }
}
