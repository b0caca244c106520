/*
 * Routes a one-argument result to the handler picked by an integer code fixed at construction,
 * casting the stored target and the argument to the types that handler expects. Handlers cover
 * deleting a folder's selected files, merge selection counts, showing recognized OCR text,
 * rendering a QR or barcode result onto a one-page PDF, page-selection titles, dashboard and
 * tools-screen clicks, starting a foreground file-listening service, deleting a previewed
 * spreadsheet and popping the back stack. Tool clicks are gated by rewarded prompts or
 * permissions. Private extensions on the main activity and dashboard below supply the permission
 * checks, access dialog and analytics these handlers call.
 */
package app.folder

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.Log
import android.view.View
import android.widget.Toast
import analytics.AnalyticsLogger
import callback.ResultCallback
import app.callbacks2.FragmentResultHandler
import androidx.core.content.ContextCompat as ColorCompat
import app.files.AppPaths
import app.files.FileSelectionManager
import app.rewarded.RewardedUtils
import com.app.filemanager.utils.FileUtils
import com.example.more_tools.fragment.MergeFilesListFragment
import com.example.more_tools.fragment.OCRFragment
import com.example.more_tools.fragment.OcrCopyClickListener
import com.example.more_tools.fragment.QrBarDetailsFragment
import com.example.more_tools.fragment.SelectedPdfPagesFragment
import com.google.firebase.ml.vision.text.FirebaseVisionText
import com.galrifen.documentreaderapp.R
import com.galrifen.documentreaderapp.ui.activity.MainActivity
import com.galrifen.documentreaderapp.ui.fragment.CompressPdfRewardCallback
import com.galrifen.documentreaderapp.ui.fragment.DashboardDocScannerCallback
import com.galrifen.documentreaderapp.ui.fragment.DashboardFragment
import com.galrifen.documentreaderapp.ui.fragment.LockPdfRewardCallback
import com.galrifen.documentreaderapp.ui.fragment.MoreToolsCompressCallback
import com.galrifen.documentreaderapp.ui.fragment.MoreToolsDocScannerCallback
import com.galrifen.documentreaderapp.ui.fragment.MoreToolsFragment
import com.galrifen.documentreaderapp.ui.fragment.MoreToolsQrReaderCallback
import com.galrifen.documentreaderapp.ui.fragment.OcrPermissionCallback
import com.galrifen.documentreaderapp.ui.fragment.QrReaderRewardCallback
import com.galrifen.documentreaderapp.ui.fragment.UnlockPdfRewardCallback
import com.galrifen.documentreaderapp.ui.model.MediaData
import com.galrifen.documentreaderapp.ui.model.ToolItem
import com.galrifen.documentreaderapp.ui.newfileobserver.FileListParcelable
import com.galrifen.documentreaderapp.ui.newfileobserver.FileListeningService
import com.galrifen.documentreaderapp.ui.ui.fragment.ExcelPreviewFragment
import com.galrifen.documentreaderapp.ui.ui.fragment.TextXmlPreviewFragment
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * One-argument callback that forwards its argument to the handler selected by
 * [requestCode], using [target] as the object the handler works on.
 */
class CallbackDispatcher(
    @JvmField val target: Any,
    @JvmField val requestCode: Int
) : ResultCallback {

    /**
     * Code 0 returns null and every other code returns Unit. Any code outside 0 to 8 falls to the
     * text/XML preview handler. A target or argument of the wrong type makes the cast throw before
     * any handler runs.
     */
    override fun invoke(param: Any?): Any? {
        when (requestCode) {
            0 -> {
                onFolderFilesResult(target as FolderFilesFragment, param as Boolean)
                return null
            }
            1 -> onMergeSelectionChanged(target as MergeFilesListFragment, param as java.util.ArrayList<String>)
            2 -> onOcrTextRecognized(target as OCRFragment, param as FirebaseVisionText)
            3 -> onQrPdfRequested(target as QrBarDetailsFragment, param as String?)
            4 -> onSelectedPagesChanged(target as SelectedPdfPagesFragment, param as List<Int>)
            5 -> onDashboardToolClicked(target as DashboardFragment, param as ToolItem)
            6 -> onMoreToolsToolClicked(target as MoreToolsFragment, param as ToolItem)
            // Code 7 is the only branch that casts its argument to a nullable type, so a null list
            // reaches the handler, which then does nothing.
            7 -> onFilesForService(target as Context, param as java.util.ArrayList<MediaData>?)
            8 -> onExcelDeleteConfirmed(target as ExcelPreviewFragment, param as Boolean)
            else -> onTextXmlPreviewResult(target as TextXmlPreviewFragment)
        }
        return Unit
    }

    // region FolderFilesFragment (requestCode 0)
    private fun onFolderFilesResult(outer: FolderFilesFragment, isAllowed: Boolean) {
        // Only a true result starts deletion. The task gets the fragment's activity, its selected
        // files, a progress dialog and a listener built on the fragment.
        if (isAllowed) {
            val activity = outer.activity
            val files = outer.selectedFiles
            val listener = FileDeleteListener(outer)
            val task = FileUtils.DeleteTask()
            task.progressDialog = ProgressDialog(activity)
            task.listener = listener
            task.files = files
            task.context = activity
            // All four fields are assigned before execute, so the task starts with every one of
            // them in place.
            task.execute()
        }
    }
    // endregion

    // region MergeFilesListFragment (requestCode 1)
    private fun onMergeSelectionChanged(outer: MergeFilesListFragment, selectedFiles: ArrayList<String>) {
        // The title is a string resource followed by the count, e.g. three selected files give the
        // label plus " : 3".
        outer.setToolbarTitle(outer.getString(2132018172) + " : " + selectedFiles.size)
        // The shared store receives the same list whose size the title shows.
        FileSelectionManager.ListStore.update(selectedFiles)
        // Merging needs at least two files. With 0 or 1 selected, the button gets a count of 0 and
        // is disabled; with 3 selected, it gets 3 and is enabled.
        if (selectedFiles.size <= 1) {
            outer.updateMergeButton(0, false)
        } else {
            outer.updateMergeButton(selectedFiles.size, true)
        }
    }
    // endregion

    // region OCRFragment (requestCode 2)
    private fun onOcrTextRecognized(outer: OCRFragment, t: FirebaseVisionText) {
        val recognizedText: String?
        outer.setLoading(true)
        outer.binding.heading.visibility = View.GONE

        outer.binding.paste.text = outer.getString(2132017477)
        outer.binding.shareButton.text = outer.getString(2132017532)
        val allText = StringBuilder()
        // Each block's text is followed by a newline, so blocks "A" and "B" give "A\nB\n".
        for (block in t.textBlocks) {
            allText.append(block.text)
            allText.append("\n")
        }
        recognizedText = allText.toString()
        // The result is empty only when there are no blocks at all, since any block adds a
        // newline. In that case a fallback string resource is shown instead.
        val allStr = if (recognizedText.isNotEmpty()) allText.toString() else outer.getString(2132017988)
        outer.binding.bodyData.visibility = View.VISIBLE
        outer.binding.bodyImage.visibility = View.GONE
        outer.binding.bodyData.text = allStr

        // The copy handler is attached only after the body text is set. It is built on the
        // fragment with code 1.
        outer.binding.paste.setOnClickListener(OcrCopyClickListener(outer, 1))
    }
    // endregion

    // region QrBarDetailsFragment (requestCode 3)
    private fun onQrPdfRequested(outer: QrBarDetailsFragment, s: String?) {
        // A null name is treated as an empty string before the output path is built.
        val data: String = s ?: ""
        val pdfDocument = PdfDocument()
        // One page of 595 by 842 points (A4 size), numbered 1.
        val pageInfo = PdfDocument.PageInfo.Builder(595, 842, 1).create()
        val page = pdfDocument.startPage(pageInfo)
        val canvas = page.getCanvas()
        val binding = outer.binding
        binding.imageView.let {
            // The drawing cache is enabled only long enough to copy the image view into a bitmap,
            // then turned off again.
            it.isDrawingCacheEnabled = true
            val bitmap = Bitmap.createBitmap(it.drawingCache)
            it.isDrawingCacheEnabled = false
            // The bitmap is scaled to 80%: a 500x400 capture becomes 400x320. It is then drawn
            // horizontally centred, 50 points from the top.
            val scaledBitmap = Bitmap.createScaledBitmap(
                bitmap, (bitmap.width * 0.8f).toInt(), (bitmap.height * 0.8f).toInt(), true
            )
            canvas.drawBitmap(scaledBitmap, (canvas.width - scaledBitmap.width) / 2.0f, 50f, Paint())
            // Only a format of exactly "qrCode" gets the first heading resource; any other format
            // gets the second.
            val heading = if (outer.formatType == "qrCode") {
                outer.getString(2132018083)
            } else {
                outer.getString(2132017344)
            }
            val headingPaint = TextPaint().apply {
                textSize = 18f
                color = android.graphics.Color.BLACK
                isFakeBoldText = true
            }
            val headingWidth = headingPaint.measureText(heading)
            val headingX = (canvas.width - headingWidth) / 2
            // The heading baseline sits 40 points below the image. With a 320-point-high image it
            // lands at 50 + 320 + 40 = 410.
            val headingY = 50f + scaledBitmap.height + 40f
            canvas.drawText(heading, headingX, headingY, headingPaint)

            val text = outer.binding.decodedTextView.text.toString()
            val textPaint = TextPaint().apply {
                textSize = 16f
                color = android.graphics.Color.BLACK
            }
            // This is the vertical start of the decoded text: the heading baseline plus one
            // heading line spacing.
            val textX = headingY + headingPaint.fontSpacing
            // Text wraps within the page width less 20 points, so the translate below leaves 10
            // points on each side: 595 - 20 = 575 wide, offset (595 - 575) / 2 = 10.
            val textWidth = canvas.width - 20f
            val staticLayout = StaticLayout.Builder
                .obtain(text, 0, text.length, textPaint, textWidth.toInt())
                .setAlignment(Layout.Alignment.ALIGN_CENTER)
                .setLineSpacing(1f, 1f)
                .setIncludePad(false)
                .build()
            // Save and restore confine the translation to drawing the layout, so the canvas origin
            // is back in place afterwards.
            canvas.save()
            canvas.translate((canvas.width - textWidth) / 2, textX)
            staticLayout.draw(canvas)
            canvas.restore()

            // PdfDocument requires the page to be finished before writeTo is called.
            pdfDocument.finishPage(page)

            // The path is the directory string followed directly by the name and ".pdf"; no
            // separator is added here.
            val outPath = AppPaths.dirPath() + data + ".pdf"
            val dir = File(AppPaths.dirPath())
            // mkdir creates only the final directory level.
            if (!dir.exists()){
                dir.mkdir()
            }
            try {
                // Names that leave the output directory or nest below it, e.g. ones containing
                // "../" or "/", fail this check. They raise the same IOException that write errors
                // do, so both end in the error toast.
                if (!isDirectChild(dir, File(outPath))) {
                    throw IOException("Invalid file name: $data")
                }
                // The path is stored on the fragment before writing, so it stays set even if the
                // write then throws.
                outer.decodedText = outPath
                // use closes the stream after writing, even when writeTo throws.
                FileOutputStream(outer.decodedText).use { fos -> pdfDocument.writeTo(fos) }
                outer.decodedText?.let {
                    outer.showSharePdfFragment(it)
                    Toast.makeText(outer.context, "PDF saved to ${outer.decodedText}", Toast.LENGTH_LONG).show()
                }

            } catch (e: IOException) {
                e.printStackTrace()
                Toast.makeText(outer.context, "Error saving PDF: ${e.message}", Toast.LENGTH_SHORT).show()
            } finally {
                // The document is closed whether the write succeeded, failed or the name was
                // rejected.
                pdfDocument.close()
            }
        }
    }
    // endregion

    private fun isDirectChild(dir: File, file: File): Boolean {
        // Canonical forms resolve ".." segments and symbolic links before the comparison. For
        // example, dir/a.pdf passes, while dir/sub/a.pdf and dir/../a.pdf fail. canonicalFile can
        // throw IOException, which the caller's try block catches.
        return file.canonicalFile.parentFile == dir.canonicalFile
    }

    // region SelectedPdfPagesFragment (requestCode 4)
    private fun onSelectedPagesChanged(outer: SelectedPdfPagesFragment, selectedPages: List<Int>) {
        // The title is a resource label followed by the count in parentheses, e.g. " (4)" for four
        // pages. requireView throws if the fragment has no view.
        outer.requireView().findViewById<android.widget.TextView>(R.id.toolTitle).text = outer.getString(2132018246) + " (" + selectedPages.size + ")"
    }
    // endregion

    // region DashboardFragment (requestCode 5)
    private fun onDashboardToolClicked(outer: DashboardFragment, tool: ToolItem) {
        //Navigate to respective fragment
        AnalyticsLogger.logEvent(outer, "DASGBOARD_CARD_CLICK_" + tool.title)
        // Titles are matched as exact English strings. Any other title only gets the analytics
        // event logged above.
        when (tool.title) {
            "QR Reader" -> {
                // The rewarded prompt receives a feature key and a callback built on the fragment
                // and the clicked tool.
                RewardedUtils(outer.activity).showRewardedPrompt(
                    "REWARDED_FEATURE_3", QrReaderRewardCallback(outer, tool)
                )
            }

            "Explore More" -> {
                common.AnalyticsLogger.findNavController(outer)
                    .navigate(R.id.navigation_tools, null, null)
                // Navigation happens first, then the event is logged for the dashboard fragment.
                outer.trackEvent("Hometools", "toolallitem")
            }

            "DOC Scanner" -> {
                // No prompt is shown while the fragment has no context.
                if (outer.context != null) {
                    RewardedUtils(outer.activity).showRewardedPrompt(
                        "REWARDED_FEATURE_1", DashboardDocScannerCallback(outer, tool)
                    )
                }
            }

            "Compress PDF" -> {
                // This return exits the whole handler, not just this branch.
                if (outer.compressLocked) return
                RewardedUtils(outer.activity).showRewardedPrompt(
                    "REWARDED_FEATURE_2", CompressPdfRewardCallback(outer)
                )
            }

        }
    }
    // endregion

    // region MoreToolsFragment (requestCode 6)
    private fun onMoreToolsToolClicked(outer: MoreToolsFragment, tool: ToolItem) {
        AnalyticsLogger.logEvent(outer, "MORE_TOOLS_CLICK ${tool.title}")
        Log.d("logEventTest","MORE_TOOLS_CLICK ${tool.title}")
        // The cast requires the fragment to be hosted by MainActivity; any other host makes it
        // throw.
        val mainActivity = outer.activity as MainActivity
        // All-files access gates every tool on this screen. Without it, no tool runs and only the
        // access dialog opens.
        if (mainActivity.hasAccess()) {
            when (tool.title) {
                "QR Reader" -> {
                    RewardedUtils(outer.activity).showRewardedPrompt(
                        "REWARDED_FEATURE_3", MoreToolsQrReaderCallback(outer)
                    )
                }

                "OCR Reader" -> {
                    val activity = outer.activity as MainActivity
                    // With the camera granted, the OCR screen opens in the tools activity.
                    // Otherwise camera access is requested through the callback.
                    if (activity.hasOcrAccess()) {
                        // Each screen launch below is followed by the same publishFirebaseEvent call.
                        outer.navigate(
                            "OCR Reader", com.example.more_tools.activity.MainActivity::class.java, null, false
                        )
                        val activityReset = outer.activity as MainActivity
                        activityReset.publishFirebaseEvent(
                            "MORE_TOOLS_FRAGMENT",
                            "default"
                        )
                    } else {
                        val activityRequest = outer.activity as MainActivity
                        // The camera is known to be missing here, so requestOcrAccess goes
                        // straight to the system permission request.
                        activityRequest.requestOcrAccess(OcrPermissionCallback(outer))
                    }
                }

                "Merge PDF" -> {
                    outer.navigate(
                        "MergeFilesFragment", com.example.more_tools.activity.MainActivity::class.java, null, false
                    )
                    val activity = outer.activity as MainActivity
                    activity.publishFirebaseEvent(
                        "MORE_TOOLS_FRAGMENT",
                        "default"
                    )
                }

                "Split PDF" -> {
                    outer.navigate(
                        "SplitFilesFragment", com.example.more_tools.activity.MainActivity::class.java, null, false
                    )
                    val activity = outer.activity as MainActivity
                    activity.publishFirebaseEvent(
                        "MORE_TOOLS_FRAGMENT",
                        "default"
                    )
                }

                "IMG To PDF" -> {
                    // This is the only launch here that passes true as the last navigate argument.
                    outer.navigate(
                        "ImageToPdfFragment", com.example.more_tools.activity.MainActivity::class.java, null, true
                    )
                    val activity = outer.activity as MainActivity
                    activity.publishFirebaseEvent(
                        "MORE_TOOLS_FRAGMENT",
                        "default"
                    )
                }

                "PDF To IMG" -> {
                    outer.navigate(
                        "PdfToImageFragment", com.example.more_tools.activity.MainActivity::class.java, null, false
                    )
                    val activity = outer.activity as MainActivity
                    activity.publishFirebaseEvent(
                        "MORE_TOOLS_FRAGMENT",
                        "default"
                    )
                }

                "Compress PDF" -> {
                    RewardedUtils(outer.activity).showRewardedPrompt(
                        "REWARDED_FEATURE_2", MoreToolsCompressCallback(outer)
                    )
                }

                "DOC Scanner" -> {
                    RewardedUtils(outer.activity).showRewardedPrompt(
                        "REWARDED_FEATURE_1",
                        MoreToolsDocScannerCallback(outer)
                    )
                }

                "Lock PDF" -> {
                    RewardedUtils(outer.activity).showRewardedPrompt(
                        "REWARDED_FEATURE_4",
                        LockPdfRewardCallback(outer)
                    )
                }

                "Unlock PDF" -> {
                    RewardedUtils(outer.activity).showRewardedPrompt(
                        "REWARDED_FEATURE_5", UnlockPdfRewardCallback(outer)
                    )
                }

                "Bar Code" -> {
                    // Bar Code opens its screen directly, with no rewarded prompt and no analytics
                    // publish.
                    outer.openToolScreen("BarCodeScanFragment")
                }
            }
        } else {
            val activity = outer.activity as MainActivity
            activity.showUpgradeDialog(activity)
        }

    }
    // endregion

    // region StopServiceReceiver (requestCode 7)
    private fun onFilesForService(outer: Context, data: ArrayList<MediaData>?) {
        // A null list starts nothing. Otherwise the list is wrapped in a parcelable under the
        // "parcelable_Extra" key.
        data?.let {
            val fileListParcelable = FileListParcelable(it)
            val serviceIntent = Intent(outer, FileListeningService::class.java)
            serviceIntent.putExtra("parcelable_Extra", fileListParcelable)
            // The service is started with startForegroundService on API 26 and later, and with
            // startService on older versions.
            ColorCompat.startForegroundService(outer, serviceIntent)
        }
    }
    // endregion

    // region ExcelPreviewFragment (requestCode 8)
    private fun onExcelDeleteConfirmed(outer: ExcelPreviewFragment, isDeleted: Boolean) {
        // Only a confirmed delete acts. The list passed on holds just the current file, or is
        // empty when mediaData is null.
        if (isDeleted) {
            outer.clearSelection()
            val mediaList = ArrayList<MediaData>()
            // Add the current file to the list
            outer.mediaData?.let { mediaList.add(it) }
            // With no context, the handler returns here after the selection was already cleared,
            // and nothing is deleted. The completion result is forwarded to a
            // FragmentResultHandler with code 3.
            outer.mainViewModel.deleteSelectedFiles(
                outer.context ?: return, mediaList, outer.fileType
            ) { FragmentResultHandler(outer, 3).invoke(it) }
        }
    }
    // endregion

    // region TextXmlPreviewFragment (any other requestCode)
    private fun onTextXmlPreviewResult(outer: TextXmlPreviewFragment) {
        // The argument is ignored; the handler only pops the fragment's back stack.
        common.AnalyticsLogger.findNavController(outer).popBackStack()
    }
    // endregion

}

/** The tools need all-files access. */
private fun MainActivity.hasAccess(): Boolean = hasManageFilePermission()

/** OCR needs the camera. */
private fun MainActivity.hasOcrAccess(): Boolean =
    ColorCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) ==
        android.content.pm.PackageManager.PERMISSION_GRANTED

/** Asks for the camera; [callback] opens OCR at once when it is already granted, else on the next tap. */
private fun MainActivity.requestOcrAccess(callback: RewardedUtils.RewardedCallback) {
    // When the camera is already granted, the callback runs at once. Otherwise the system dialog
    // opens with request code 185, and nothing here calls the callback afterwards.
    if (hasOcrAccess()) {
        callback.onComplete()
    } else {
        androidx.core.app.ActivityCompat.requestPermissions(this, arrayOf(android.Manifest.permission.CAMERA), 185)
    }
}

/** Without all-files access the tools can't work: the access prompt opens. */
private fun MainActivity.showUpgradeDialog(activity: MainActivity) {
    val dialog = app.sheets.ManageFileDialogFragment(
        com.galrifen.documentreaderapp.ui.activity.ManageFilePermissionListener(activity)
    )
    // The dialog is shown on the activity's fragment manager, with a listener built on that same
    // activity.
    dialog.show(activity.supportFragmentManager, dialog.tag)
}

private fun DashboardFragment.trackEvent(screen: String, event: String) {
    // Screen and event are joined with no separator, so the dashboard call logs
    // "Hometoolstoolallitem".
    AnalyticsLogger.logEvent(this, screen + event)
}

/** Set while a compress started from the dashboard runs (none is tracked here). */
private val DashboardFragment.compressLocked: Boolean get() = false
