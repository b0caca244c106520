package com.example.more_tools.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import analytics.AnalyticsLogger
import app.share2.BackPressHandler
import app.share2.ShareCallback
import com.example.more_tools.R
import com.example.more_tools.fragment.AddImagesFragment
import com.example.more_tools.fragment.AddTextFragment
import com.example.more_tools.fragment.ExceltoPdfFragment
import com.example.more_tools.fragment.OCRCustomCameraFragment
import com.example.more_tools.fragment.QrBarCameraFragment
import com.example.more_tools.fragment.ExtractTextFragment
import com.example.more_tools.fragment.ImageToPdfFragment
import com.example.more_tools.fragment.InvertPdfFragment
import com.example.more_tools.fragment.PdfPagesGridFragment
import com.example.more_tools.fragment.PdfToImageFragment
import com.example.more_tools.fragment.RemovePagesFragment
import com.example.more_tools.fragment.MergeFilesListFragment
import com.example.more_tools.fragment.SplitFilesFragment
import com.example.more_tools.fragment.texttopdf.TextToPdfFragment
import com.galrifen.documentreaderapp.ui.activity.DocReaderBaseActivity
import com.galrifen.documentreaderapp.ui.model.MediaData
import com.galrifen.documentreaderapp.enums.ShareOptions
import com.galrifen.documentreaderapp.ui.utils.FileUtils2
import com.tools.camscanner.activity.CustomCameraActivity

/**
 * Host of the PDF tools. Opened with the tool's name under "FRAGMENT TO OPEN" (a tile title such as
 * "IMG To PDF" or a screen name such as "ImageToPdfFragment").
 */
class MainActivity : DocReaderBaseActivity(), ShareCallback {

    /** Set while a share chooser is open, so the return from it is known. */
    var isSharingFiles: Boolean = false

    private lateinit var loader: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_more_tools)
        loader = findViewById(R.id.tools_loader)
        if (savedInstanceState != null) return

        val toolName = intent.getStringExtra("FRAGMENT TO OPEN")
        val fragment = toolFragment(toolName) ?: return
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment, toolName)
            .commit()
        setCurrentFragment("MORE_TOOLS_" + toolName, "default")
    }

    private fun toolFragment(toolName: String?): Fragment? {
        val args = Bundle()
        val fragment: Fragment = when (toolName) {
            "IMG To PDF", "ImageToPdfFragment" -> {
                args.putStringArrayList(
                    "selectedImagesUriList",
                    intent.getStringArrayListExtra("selectedImagesUriList")
                )
                ImageToPdfFragment()
            }
            "Merge PDF", "MergeFilesFragment" -> MergeFilesListFragment()
            "Split PDF", "SplitFilesFragment" -> SplitFilesFragment()
            "Text To PDF", "TextToPdfFragment" -> TextToPdfFragment()
            "Excel To PDF", "ExceltoPdfFragment" -> ExceltoPdfFragment()
            "Extract Text", "ExtractTextFragment" -> ExtractTextFragment()
            "Add Text", "AddTextFragment" -> AddTextFragment()
            "Add Images", "AddImagesFragment" -> AddImagesFragment()
            "Invert PDF", "InvertPdfFragment" -> InvertPdfFragment()
            "PDF To IMG", "PdfToImageFragment" -> PdfToImageFragment()
            "OCR Reader" -> OCRCustomCameraFragment()
            // The caller value "QrScanFragment" preselects QR; any other preselects bar code.
            "QR Reader", "QrScanFragment" -> {
                args.putString("QrBarcodeScanFragment", "QrScanFragment")
                QrBarCameraFragment()
            }
            "Bar Code", "BarCodeScanFragment" -> {
                args.putString("QrBarcodeScanFragment", "BarCodeScanFragment")
                QrBarCameraFragment()
            }
            // The scanner's camera is a screen of its own (as MoreToolsFragment.openCustomCamera).
            "DOC Scanner" -> {
                startActivity(Intent(this, CustomCameraActivity::class.java))
                finish()
                return null
            }
            "Modify PDF", "PdfPagesGridFragment" -> {
                args.putBoolean("Modify PDF", true)
                PdfPagesGridFragment()
            }
            "Remove pages", "RemovePagesFragment", "Add password", "Remove password", "Display Locked Pdf", "Lock PDF", "Unlock PDF", "Compress PDF" -> {
                args.putString("operation", when (toolName) {
                    "Lock PDF" -> "Add password"
                    "Unlock PDF" -> "Remove password"
                    "RemovePagesFragment" -> "Remove pages"
                    else -> toolName
                })
                RemovePagesFragment()
            }
            else -> return null
        }
        // The file chosen in the reader's item menu, when the tool was opened from there.
        intent.getParcelableExtra<MediaData>("FILE FOR OPERATION")?.let {
            args.putString("selectedFileData", it.mediaPath)
        }
        fragment.arguments = args
        return fragment
    }

    /** Logs the screen now shown; the tool fragments call it when they move on. */
    fun setCurrentFragment(screen: String, label: String) {
        AnalyticsLogger.logEvent(this, "$screen $label")
    }

    fun onFragmentResumed() {
        isSharingFiles = false
    }

    fun showLoader() {
        loader.visibility = View.VISIBLE
    }

    fun hideLoader() {
        loader.visibility = View.GONE
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The screen on top handles the press when it can; it answers true when it did.
        val current = supportFragmentManager.fragments.lastOrNull { it.isVisible }
        if (current is BackPressHandler && current.onBackPressed()) return
        super.onBackPressed()
    }

    /** The result screen's share grid: the chosen app, or the chooser for MORE (as the reader's hosts). */
    override fun shareFiles(files: ArrayList<Uri>?, type: ShareOptions) {
        isSharingFiles = true
        when (type) {
            ShareOptions.WHATSAPP -> shareToApp(type, "com.whatsapp", files)
            ShareOptions.SKYPE -> shareToApp(type, "com.skype.raider", files)
            ShareOptions.TEAMS -> shareToApp(type, "com.microsoft.teams", files)
            ShareOptions.GMAIL -> shareToApp(type, "com.google.android.gm", files)
            ShareOptions.MORE -> FileUtils2.shareFiles(this, files)
        }
    }
}
