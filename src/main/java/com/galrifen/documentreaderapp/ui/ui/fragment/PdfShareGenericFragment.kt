/*
 * Shows the result screen that follows a document operation, using the operation name and file
 * path passed in the fragment arguments. onAttach requires the host to implement ShareCallback,
 * onCreate builds the share option list and registers a back callback that swallows system back
 * presses, and onViewCreated sets labels, sends refresh broadcasts and starts loading the file. An
 * IO coroutine builds a MediaData for the file, then the Main thread adds it to DocListCache,
 * renders the first page as a preview and wires the buttons and the share grid. The primary button
 * stores the MediaData as DocListCache.selectedFile and opens DocReaderMainActivity on it.
 */
package com.galrifen.documentreaderapp.ui.ui.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.util.Log
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import cache.DocListCache
import com.galrifen.documentreaderapp.R
import com.galrifen.documentreaderapp.databinding.FragmentPdfShareGenericBinding
import com.galrifen.documentreaderapp.enums.ShareOptions
import com.galrifen.documentreaderapp.ui.activity.DocReaderMainActivity
import com.galrifen.documentreaderapp.ui.adapter.ShareOptionsAdapter
import com.galrifen.documentreaderapp.ui.model.ImageItem
import com.galrifen.documentreaderapp.ui.model.MediaData
import com.galrifen.documentreaderapp.ui.model.ShareOptionItem
import com.galrifen.documentreaderapp.ui.utils.FileUtils2
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.share2.BackPressHandler
import app.share2.ShareCallback

/**
 * The back arrow in the layout and BackPressHandler.onBackPressed both finish the host activity,
 * while system back presses are swallowed by backPressedCallback.
 */
class PdfShareGenericFragment :
    BaseBindingFragment<FragmentPdfShareGenericBinding>(FragmentPdfShareGenericBinding::inflate),
    BackPressHandler {


    /**
     * Filled in onCreate, which runs before onViewCreated, so setupRecyclerView always sees the
     * five options.
     */
    private var shareOptions: List<ShareOptionItem> = listOf()
    var shareOptionListener: ShareCallback? = null

    /**
     * Builds a ShareOptionHandler bound to this fragment with either a file path or image URIs,
     * never both at the call sites here. Five grid columns for five options puts them all in one
     * row.
     */
    private fun setupRecyclerView(filePath: String?, imageUri: ArrayList<Uri>?) {
        val handler = ShareOptionHandler(this, filePath, imageUri)
        val adapter = ShareOptionsAdapter(shareOptions) { handler(it) }
        val gridLayoutManager = GridLayoutManager(requireContext(), 5)

        binding.recyclerView.apply {
            layoutManager = gridLayoutManager
            this.adapter = adapter
        }
    }

    /**
     * The refresh broadcast is sent before the host check, so it goes out even when the check
     * below throws.
     */
    override fun onAttach(context: Context) {
        super<BaseBindingFragment>.onAttach(context)


        val intent = Intent("Refresh_File_Observer")
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)

        // Attaching to a host that is not a ShareCallback fails fast with a RuntimeException.
        if (context is ShareCallback) {
            shareOptionListener = context
            Log.d("mContextIs", shareOptionListener.toString())
        }
        else {
            throw RuntimeException("$context must implement OnShareOptionClickListener")
        }
    }

    /**
     * An enabled callback with an empty body consumes the system back press, so the screen can
     * only be left through the buttons.
     */
    private class BackPressedCallback(enabled: Boolean) :
        OnBackPressedCallback(enabled) {
        override fun handleOnBackPressed() {
            // Do nothing, disable back key
        }
    }

    private val backPressedCallback = BackPressedCallback(true)

    /**
     * Returns true to report the press as handled after finishing the host activity.
     */
    override fun onBackPressed():Boolean {

            activity?.finish()
        Log.d("onBackPressed", "onBackPressed")
            return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Define the available share options
        shareOptions = listOf(
            ShareOptionItem(ShareOptions.WHATSAPP, R.drawable.ic_whatsapp),
            ShareOptionItem(ShareOptions.TEAMS, R.drawable.ic_teams),
            ShareOptionItem(ShareOptions.GMAIL, R.drawable.ic_gmail),
            ShareOptionItem(ShareOptions.SKYPE, R.drawable.ic_skype),
            ShareOptionItem(ShareOptions.MORE, R.drawable.ic_more)
        )

        // Registered with this fragment as lifecycle owner, so the dispatcher drops it when the
        // fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this,backPressedCallback)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
// The ad is tagged with the same string later passed to showAd.
view.let {
    val adview = loadAdView(
        tag = "PDF_SHARE_GENERIC_CLASS")
    binding.container.addView(adview)
}

        val collection = FileUtils2.filesContentUri
        // A media scan runs first, then two broadcasts ask other screens to reload their file
        // lists and document lists.
        FileUtils2.scanMedia(context)
        var intent = Intent("Refetch_File_Manager_Data")
        intent.putExtra("data_refresh_listener", true)

        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)

        intent = Intent("Refresh_List")
        intent.putExtra("refresh_listener", true)
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)

        binding.backButton.setOnClickListener {
            onBackPressed()
        }
        // Each known operation sets its own action text and title; null and unknown names fall
        // back to a Share button and keep the layout's title.
        val operation = arguments?.getString("operation_name")
        when (operation) {
            "Compress PDF" -> {
                binding.actionButton.text = getString(R.string.compress)
                binding.titleText.text = getString(R.string.app_name_compress_pdf)
            }

            "PDF To IMG" -> {
                // The first image supplies the name, path and preview, so the list must be present
                // and non-empty or this line throws.
                val images = arguments?.getParcelableArrayList<ImageItem>("selected_images_data")
                binding.fileNameText.text = images!![0].displayName
                binding.filePathText.text = images[0].filePath
                binding.ivPreviewImage.setImageURI(images[0].uri)
                binding.actionButton.text = getString(R.string.convert)
                binding.primaryButton.text = getString(R.string.save_images)

                binding.titleText.text = getString(R.string.pdf_to_IMG)
                val imageUris = ArrayList<Uri>()

                images.forEach {
                    imageUris.add(it.uri)
                }

                // PDF To IMG shares the image URIs rather than a single file path.
                setupRecyclerView(null, ArrayList(imageUris))

                binding.primaryButton.setOnClickListener {
                    saveImagesToPictures(images)
                }
            }

            "DOC Scanner" -> {
                binding.actionButton.text = getString(R.string.share)
                binding.titleText.text = getString(R.string.pdf_scanner)
            }

            "QR Reader" -> {
                binding.actionButton.text = getString(R.string.share)
                binding.titleText.text = getString(R.string.qr_reader)
            }

            "OCR Reader" -> {
                binding.actionButton.text = getString(R.string.share)
                binding.titleText.text = getString(R.string.scan_text_reader)
            }

            "Bar Code" -> {
                binding.actionButton.text = getString(R.string.share)
                binding.titleText.text = getString(R.string.bar_code)
            }

            "IMG To PDF" -> {
                binding.actionButton.text = getString(R.string.convert)
                binding.titleText.text = getString(R.string.img_to_pdf)
            }

            "Split PDF" -> {
                binding.actionButton.text = getString(R.string.view)
                binding.titleText.text = getString(R.string.split_pdf_title)
            }

            "Lock PDF" -> {
                binding.actionButton.text = getString(R.string.lock)
                binding.titleText.text = getString(R.string.lock_PDF)

            }

            "Unlock PDF" -> {
                binding.actionButton.text = getString(R.string.unlock)
                binding.titleText.text = getString(R.string.unlock_PDF)
            }

            "Merge PDF" -> {
                binding.actionButton.text = getString(R.string.merge)
                binding.titleText.text = getString(R.string.merge_pdf_files)
            }

            "Modify PDF" -> {
                binding.actionButton.text = getString(R.string.modify)
                binding.titleText.text = getString(R.string.modify_pdf)
            }

            null -> {
                binding.actionButton.text = getString(R.string.share)

            }

            else -> {
            binding.actionButton.text = getString(R.string.share)

            }


        }
        val mFilePath = arguments?.getString("file_path")


        // The lock icon is shown only after a Lock PDF operation.
        if (mFilePath != null) {
            if (operation == "Lock PDF") binding.lockIcon.visibility = View.VISIBLE
            else binding.lockIcon.visibility = View.GONE

            // createMediaData runs off the main thread; if the fragment is already detached the
            // coroutine stops without touching views.
            lifecycleScope.launch(Dispatchers.IO) {

                val mediaData = FileUtils2.createMediaData(context ?: return@launch, mFilePath)

                withContext(Dispatchers.Main) {

                    // Lock and Unlock results are not added to the cached lists; the safe calls
                    // skip a cache list that is null.
                    if (operation != "Lock PDF" && operation != "Unlock PDF") {
                        if(context == null) return@withContext

                        DocListCache.allDocs?.add(mediaData)
                        DocListCache.pdfDocs?.add(mediaData)

                    }
                    Log.d("mediaDataOuter", mediaData.mediaPath)

                    Log.d("mFilePath2", mFilePath)
                    // The preview is drawn only if the file still exists when the Main block runs.
                    val file = File(mFilePath)
                    if (file.exists()) {
                        binding.fileNameText.text = file.name
                        binding.filePathText.text = file.path
                        binding.ivPreviewImage.apply {
                    
                            var fileDescriptor: ParcelFileDescriptor? = null
                            var pdfRenderer: PdfRenderer? = null
                            var page: PdfRenderer.Page? = null
                            try {
                                fileDescriptor =
                                    ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
                                pdfRenderer = PdfRenderer(fileDescriptor)
                    
                                page = pdfRenderer.openPage(0)
                    
                                // The bitmap matches the page size reported by PdfRenderer, e.g. a
                                // 595 by 842 page gives 595 × 842 × 4 = 2,003,960 bytes in
                                // ARGB_8888.
                                val bitmap = Bitmap.createBitmap(
                                    page.width,
                                    page.height,
                                    Bitmap.Config.ARGB_8888
                                )
                                // Null clip and transform render the page to fill the whole
                                // bitmap.
                                page.render(
                                    bitmap,
                                    null,
                                    null,
                                    PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY
                                )
                                page.close()
                                pdfRenderer.close()
                    
                                setImageBitmap(bitmap)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                // Each close is wrapped separately so one failing close does not
                                // stop the others from running.
                                runCatching { page?.close() }
                                runCatching { pdfRenderer?.close() }
                                runCatching { fileDescriptor?.close() }
                            }

                        }
                    }

                    // This listener is set after the file has loaded, so it captures the built
                    // mediaData; the file is checked again at click time because it may have been
                    // removed since.
                    binding.primaryButton.setOnClickListener {
                        when (operation) {

                            "PDF To IMG" -> {

                            }

                            "Merge PDF" -> {


                            }


                            else -> {

                                val file = File(mFilePath)
                                if (file.exists()) {
                                    lifecycleScope.launch(Dispatchers.IO) {
                                        saveMediaAndOpen(mediaData, file)
                                    }
                                } else {
                                    Log.e("CompressFileError", "File doesn't exist")
                                }
                            }
                        }
                        return@setOnClickListener
                    }

                    // The share grid is set up only once the file data has loaded, with the file
                    // path instead of URIs.
                    setupRecyclerView(file.path, null)

                }
            }

        }

        // The file path is read again from arguments; without one the click does nothing, and a
        // missing file is only logged.
        binding.actionButton.setOnClickListener {
            when (operation) {

                "PDF To IMG" -> {

                }

                "Merge PDF" -> {


                }


                else -> {
                    val file = File(arguments?.getString("file_path") ?: return@setOnClickListener)
                    if (!file.exists()) {
                        Log.e("CompressFileError", "File doesn't exist")
                    }
                }
            }

        }
    }
    /** Copies the images made from the PDF into the public Pictures folder. */
    private fun saveImagesToPictures(images: ArrayList<ImageItem>) {
        // Copies go into a DocsReader folder under the public Pictures directory; mkdirs does
        // nothing if it already exists.
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "DocsReader")
        dir.mkdirs()
        try {
            // Items with a null filePath are skipped, same-name files are overwritten, and because
            // the try wraps the whole loop, one failed copy stops the rest.
            images.forEach { item ->
                item.filePath?.let { File(it).copyTo(File(dir, File(it).name), true) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The media scan runs even after a failed copy.
        FileUtils2.scanMedia(context)
    }

    /**
     * Points the MediaData at the file and publishes it as DocListCache.selectedFile before
     * opening the reader on the Main thread.
     */
    private suspend fun saveMediaAndOpen(mediaData: MediaData, file: File) {

        mediaData.mediaPath = file.path
        DocListCache.selectedFile = mediaData
        withContext(Dispatchers.Main) {

            DocListCache.selectedFile = mediaData
            Log.d("mediaDataPdfShare", mediaData.toString())
// A detached fragment has no context to build the intent, so nothing is opened.
if(context == null) return@withContext

            val intent = Intent(
                context, DocReaderMainActivity::class.java
            )
            intent.putExtra(
                "file_path",
                file.path
            )
            // CLEAR_TOP with SINGLE_TOP reuses a DocReaderMainActivity already in the task,
            // clearing activities above it and delivering this intent to it.
            intent.setFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            )
            startActivity(intent)
            // The host is finished after launching the reader, so going back does not return to
            // this screen.
            activity?.finish()

            showAd("PDF_SHARE_GENERIC_CLASS", null)

        }

    }

    companion object {
        private const val defaultCode = 0

    }


}
