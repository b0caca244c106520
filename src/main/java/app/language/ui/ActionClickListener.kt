/*
 * Routes clicks from many screens through one View.OnClickListener. The constructor stores an
 * untyped target and an integer actionId. Each click switches on actionId, casts target to the
 * type that branch expects, and runs that screen's action by reading or writing the target's
 * fields directly: adapters, bindings, view models and media data. The number chosen at
 * construction must therefore match the target's real type, or the cast throws ClassCastException
 * when the view is clicked. Any actionId outside 0 to 23, including a negative one, falls to the
 * last branch, which expects a FileViewActivity.
 */
package app.language.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.FileProvider
import ads.AdsHelper
import analytics.AnalyticsLogger
import app.callbacks2.FragmentResultHandler
import app.callbacks3.SnackbarStyler
import androidx.core.content.ContextCompat
import app.databinding.HeaderBinding
import app.databinding.ContentBinding as PreviewPanelBinding
import org.greenrobot.eventbus.EventBus
import app.files.FileSystemChecker
import constants.FileNameConstants
import app.helper.MoreAppsHelper
import app.sheets.DiscardDialogFragment
import app.sheets.FileDetailsDialog
import app.sheets.FileInfoDialog
import app.sheets.PasswordSheet
import app.sheets.RenameDialog
import app.snackbar.SnackbarColors
import app.toast.showToast
import com.example.languagemodule.LanguageActivity
import com.example.more_tools.activity.CropImageActivity
import com.example.more_tools.activity.MainActivity
import com.example.more_tools.fragment.PdfPagesGridFragment
import com.example.more_tools.fragment.PdfToImageFragment
import com.example.more_tools.fragment.RemovePagesFragment
import com.example.more_tools.fragment.SelectedPdfPagesFragment
import com.google.android.material.R
import com.google.android.material.search.SearchView
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.galrifen.documentreaderapp.ui.activity.DocReaderMainActivity
import com.galrifen.documentreaderapp.ui.fragment.SettingsFragment
import com.galrifen.documentreaderapp.ui.ui.fragment.ExcelPreviewFragment
import com.galrifen.documentreaderapp.ui.ui.fragment.ImagesPreviewFragment
import com.galrifen.documentreaderapp.ui.ui.fragment.PdfPreviewFragment
import com.galrifen.documentreaderapp.ui.ui.fragment.TextXmlPreviewFragment
import com.galrifen.documentreaderapp.ui.utils.FileUtils2
import com.tools.camscanner.activity.CamPreviewActivity
import com.tools.camscanner.activity.CustomCameraActivity
import com.tools.camscanner.activity.MainActivityV3
import com.tools.camscanner.base.BaseActivity
import com.tools.camscanner.cropper.ui.CroppingActivityV3
import com.tools.camscanner.drive.ui.CloudRetrieveActivity
import com.tools.camscanner.fragment.ViewCaptureDocument
import com.tools.camscanner.landing.ui.ShareDetailsActivity
import com.tools.camscanner.newscan.ui.FileViewActivity
import engine.app.adshandler.AHandler

/**
 * Shared click listener; [actionId] selects which screen action runs on [target].
 */
class ActionClickListener(val target: Any, val actionId: Int) : View.OnClickListener {

    /**
     * The clicked view v is ignored except in case 21, which forwards it. The listener keeps no
     * state of its own between clicks.
     */
    override fun onClick(v: View) {
        when (actionId) {
            0 -> {
                val activity = target as com.example.languagemodule.LanguageActivity

                // The activity's own launching intent is handed back as the result data. setResult
                // runs before finish so the result is already in place when the activity closes.
                activity.setResult(Activity.RESULT_OK, activity.intent)
                activity.finish()
            }
            1 -> {
                val cropActivity = target as CropImageActivity

                cropActivity.onActionClick()
            }
            2 -> {
                val fragment = target as PdfPagesGridFragment

                // The adapter owns both the selection collection and the visiblePages list that
                // the toggle compares by size.
                val adapter = fragment.pdfGridAdapter

                // Toggle: if every visible page is already selected, clear through the view model;
                // otherwise select all. Example: 5 visible pages with 3 selected gives all 5 page
                // indices and a count of 5.
                if (adapter.selection.size == adapter.visiblePages.size) {
                    fragment.viewModel.clearSelectedPages()
                } else {
                    val selection = adapter.selection
                    // Entries are page indices from visiblePages, as a row tap stores them; the old
                    // selection is cleared before they are refilled.
                    selection.clear()

                    selection.addAll(adapter.visiblePages)

                    // Rebinds positions 0 to visiblePages.size - 1 so every row redraws its
                    // checked state. With 5 visible pages that is positions 0 through 4.
                    adapter.notifyItemRangeChanged(0, adapter.visiblePages.size)

                    // The listener is nullable, so both callbacks are skipped when none is set.
                    // toList hands over a new list rather than the live selection.
                    adapter.listener?.onSelectionChanged(selection.toList())
                    adapter.listener?.onSelectionCountChanged(selection.size)
                }
            }
            3 -> {
                val fragment = target as PdfToImageFragment
                
                // The close event is logged under the fragment's eventSource before the search
                // view is hidden.
                AnalyticsLogger.logEvent(fragment.eventSource, "PDF_TO_IMG_SEARCH_CLOSE_CLICK")
                fragment.contentSearchView.hide()
                // Clearing focus after hide makes sure the search field no longer holds input
                // focus.
                fragment.contentSearchView.clearFocus()
            }
            4 -> {
                val fragment = target as RemovePagesFragment
                
                // The flag is set first, and the title is swapped for the search bar before focus
                // is requested.
                fragment.isSearchActive = true
                fragment.searchBar.visibility = View.VISIBLE
                fragment.titleView.visibility = View.GONE

                // The input is made focusable first because a non-focusable view refuses
                // requestFocusFromTouch.
                fragment.searchInput.isFocusable = true
                fragment.searchInput.requestFocusFromTouch()

                // context!! throws if the fragment is no longer attached to a host.
                val inputMethodManager = fragment.context!!.getSystemService(
                    Context.INPUT_METHOD_SERVICE
                ) as InputMethodManager
                // findFocus returns the view that actually holds focus inside searchInput.
                // SHOW_IMPLICIT is a soft request that the system may ignore.
                inputMethodManager.showSoftInput(
                    fragment.searchInput.findFocus(),
                    InputMethodManager.SHOW_IMPLICIT
                )
            }
            5 -> {
                val fragment = target as SelectedPdfPagesFragment

                fragment.onBackPressed()
            }
            6 -> {
                val searchView = target as SearchView

                searchView.hide()
            }
            7 -> {
                val dialog = target as FileDetailsDialog

                dialog.dismiss()
            }
            8 -> {
                val dialog = target as FileInfoDialog

                // mediaData is read once, and its mediaPath is checked for encryption before the
                // null check below.
                val mediaData = dialog.mediaData

                // Encrypted PDFs are rejected first with a toast, and no page count is read for
                // them.
                if (FileUtils2.isEncryptedPdf(mediaData.mediaPath)) {
                    // The toast appears only while the dialog still has a context, so nothing is
                    // shown once it is detached.
                    dialog.context?.let { ctx ->
                        showToast(ctx, dialog.getString(2132017567))
                    }
                } else {
                    val mediaPath = mediaData.mediaPath

                    // A null path does nothing at all, and the dialog stays open.
                    if (mediaPath != null) {
                        // More than one page is required. For example, a 1-page PDF gets a toast
                        // and the dialog stays open, while a 3-page PDF continues to the callback.
                        if (FileUtils2.getPdfPageCount(mediaPath) > 1) {
                            if (!FileUtils2.isEncryptedPdf(mediaData.mediaPath)) {
                                // The dialog's owner decides what option 4 does through its
                                // onItemSelected callback.
                                dialog.onItemSelected.invoke(4)
                            } else {
                                dialog.context?.let { ctx ->
                                    showToast(ctx, dialog.getString(2132017388))
                                }
                            }
                            // Dismissal happens only in the multi-page branch, after either the
                            // callback or the toast.
                            dialog.dismiss()
                        } else {
                            dialog.context?.let { ctx ->
                                showToast(ctx, dialog.getString(2132018205))
                            }
                        }
                    }
                }
            }
            9 -> {
                val dialog = target as RenameDialog

                // binding!! throws if the dialog's view has already been destroyed.
                val binding = dialog.binding!!
                // with(dialog) puts the dialog in receiver scope so selectToggle resolves against
                // it.
                with(dialog) { binding.toggleTwo.selectToggle() }
            }
            10 -> {
                val passwordSheet = target as PasswordSheet

                val binding = passwordSheet.binding!!
                // The text is trimmed, so input made only of whitespace counts as empty and goes
                // to the toast branch.
                val passwordText = (binding.rightPanel as TextInputEditText).text.toString().trim()

                if (passwordText.isNotEmpty()) {
                    // With no callback the file checks are skipped entirely, but the sheet is
                    // still dismissed below.
                    val callback = passwordSheet.callback
                    if (callback != null) {
                        // The callback must be a RemovePagesFragment.PasswordCallback. Its
                        // fragment supplies the host activity and the MainActivity loader.
                        val fragment = (callback as RemovePagesFragment.PasswordCallback).fragment
                        (fragment.activity as MainActivity).showLoader()

                        val context = fragment.hostActivity
                        // callerFragment is set before any check runs, so the checker can reach
                        // the fragment during them.
                        val fileSystemChecker = FileSystemChecker(context)
                        fileSystemChecker.callerFragment = fragment

                        val filePath = passwordSheet.filePath

                        // If the path cannot be accessed, both checks are skipped, and the loader
                        // is still hidden after this block.
                        if (fileSystemChecker.canAccess(filePath)) {
                            // The trimmed password is passed as the only entry of the names array.
                            val names = arrayOf(passwordText)

                            try {
                                val exists = fileSystemChecker.isNameTaken(filePath, names)
                                // This is true only when both checks return false. Because of
                                // short-circuiting, hasConflict is not evaluated when isNameTaken
                                // is true.
                                val shouldUpdate = !exists && !fileSystemChecker.hasConflict(
                                    filePath,
                                    names
                                )

                                if (shouldUpdate) {
                                    (context as MainActivity).hideLoader()
                                    // The snackbar is anchored to android.R.id.content, so it
                                    // appears over the whole activity layout.
                                    val snackbar = Snackbar.make(
                                        context.findViewById(android.R.id.content),
                                        2132017835,
                                        Snackbar.LENGTH_LONG
                                    )
                                    // The text colour is set on the snackbar_text view from the
                                    // material library, and the background colour is set on the
                                    // snackbar view itself.
                                    snackbar.view.findViewById<TextView>(R.id.snackbar_text)
                                        .setTextColor(ContextCompat.getColor(context, 2131100815))
                                    snackbar.view.setBackgroundColor(ContextCompat.getColor(context, 2131099973))
                                    snackbar.show()
                                }
                            } catch (e: Exception) {
                                // Any exception from the checks is printed. An error snackbar is
                                // then styled and shown through the SnackbarStyler and
                                // SnackbarColors helpers, using the same two colours.
                                e.printStackTrace()
                                val snackbar = Snackbar.make(
                                    context.findViewById(android.R.id.content),
                                    2132017383,
                                    Snackbar.LENGTH_LONG
                                )
                                SnackbarColors.setBackgroundAndShow(
                                    context,
                                    2131099973,
                                    SnackbarStyler.styleText(
                                        context,
                                        2131100815,
                                        snackbar.view.findViewById<TextView>(R.id.snackbar_text),
                                        snackbar
                                    ),
                                    snackbar
                                )
                            }
                        }
                        (fragment.activity as MainActivity).hideLoader()
                    }

                    // The sheet closes whenever the password is non-empty, whether or not a
                    // callback existed.
                    passwordSheet.dismiss()
                } else {
                    // Empty input keeps the sheet open and only shows a toast.
                    passwordSheet.context?.let { ctx ->
                        showToast(ctx, passwordSheet.getString(2132018232))
                    }
                }
            }
            11 -> {
                val mainActivity = target as DocReaderMainActivity

                // The flag is set before the views change, while the binding may still be null.
                mainActivity.searchActive = true

                // Each step reads binding through let again, so a null binding silently skips that
                // step. imageHolder is cast to ContentBinding, which is imported here as
                // PreviewPanelBinding.
                mainActivity.binding?.let { mainBinding ->
                    val imageHolder = mainBinding.imageHolder as PreviewPanelBinding?
                    imageHolder?.panelRoot?.let {
                        it.visibility = View.VISIBLE
                    }
                }

                mainActivity.binding?.let { mainBinding ->
                    val labelView = mainBinding.labelView as HeaderBinding?
                    labelView?.headerContainer?.visibility = View.GONE
                }

                // The search view is made focusable before focus is requested, for the same reason
                // as in case 4.
                mainActivity.binding?.let { mainBinding ->
                    val imageHolder = mainBinding.imageHolder as PreviewPanelBinding?
                    imageHolder?.searchView?.isFocusable = true
                }

                mainActivity.binding?.let { mainBinding ->
                    val imageHolder = mainBinding.imageHolder as PreviewPanelBinding?
                    imageHolder?.searchView?.requestFocusFromTouch()
                }

                val inputMethodManager = mainActivity.getSystemService(
                    Context.INPUT_METHOD_SERVICE
                ) as InputMethodManager

                // focusField is the focused view inside the search view, or null when the binding
                // or holder is missing.
                val focusField = mainActivity.binding?.let { mainBinding ->
                    val imageHolder = mainBinding.imageHolder as PreviewPanelBinding?
                    imageHolder?.searchView?.findFocus()
                }

                inputMethodManager.showSoftInput(
                    focusField,
                    InputMethodManager.SHOW_IMPLICIT
                )
            }
            12 -> {
                val activity = target as com.galrifen.documentreaderapp.ui.activity.MainActivity

                // The billing intent is built by AHandler from the activity and the two string
                // literals as given, then started directly.
                val billingIntent = AHandler.createBillingIntent(
                    activity,
                    "false",
                    "MAIN_ACTIVITY"
                )
                activity.startActivity(billingIntent)
            }
            13 -> {
                val fragment = target as SettingsFragment

                // The event is logged first. requireActivity then throws if the fragment is
                // detached.
                AnalyticsLogger.logFragmentEvent(fragment, "SETTINGS_MORE_APPS")
                val helper = MoreAppsHelper()
                helper.showMoreApps(fragment.requireActivity())
            }
            14 -> {
                val fragment = target as ExcelPreviewFragment

                val currentMediaData = fragment.mediaData
                // With no mediaData the click does nothing.
                if (currentMediaData != null) {
                    AnalyticsLogger.logFragmentEvent(fragment, "EXCEL_PREVIEW_DETAILS")
                    val dialog = FileDetailsDialog(currentMediaData)
                    // Showing the dialog on childFragmentManager, tagged with its simple class
                    // name, ties its lifetime to this fragment.
                    dialog.show(fragment.childFragmentManager, FileDetailsDialog::class.java.simpleName)
                }
            }
            15 -> {
                val fragment = target as ImagesPreviewFragment

                val currentMediaData = fragment.mediaData
                // This is the same details dialog as in case 14, but no analytics event is logged.
                if (currentMediaData != null) {
                    val dialog = FileDetailsDialog(currentMediaData)
                    dialog.show(
                        fragment.childFragmentManager,
                        FileDetailsDialog::class.java.simpleName
                    )
                }
            }
            16 -> {
                val fragment = target as PdfPreviewFragment

                // The event is logged before mediaData is checked, so it fires even when nothing
                // opens.
                AnalyticsLogger.logFragmentEvent(fragment, "PDF_PREVIEW_")
                val currentMediaData = fragment.mediaData
                if (currentMediaData != null) {
                    if (FileUtils2.isEncryptedPdf(currentMediaData.mediaPath)) {
                        fragment.context?.let { ctx ->
                            showToast(ctx, fragment.getString(2132017567))
                        }
                    } else {
                        val mediaData = fragment.mediaData

                        mediaData?.mediaPath?.let { mediaPath ->
                            if (FileUtils2.getPdfPageCount(mediaPath) <= 1) {
                                fragment.context?.let { ctx ->
                                    showToast(ctx, fragment.getString(2132018205))
                                }
                            } else {
                                // SplitFilesFragment is opened by name with the same media data
                                // and the same source tag that was logged.
                                fragment.openFragment("SplitFilesFragment", currentMediaData, "PDF_PREVIEW_")
                            }
                        }
                    }
                }
            }
            17 -> {
                val fragment = target as TextXmlPreviewFragment

                // Unsaved edits trigger a discard confirmation. The FragmentResultHandler, built
                // with the fragment and 6, is what the dialog calls back.
                if (fragment.hasChanges) {
                    val onDismiss = FragmentResultHandler(fragment, 6)

                    val dialog = DiscardDialogFragment(onDismiss)
                    dialog.show(
                        fragment.getChildFragmentManager(),
                        DiscardDialogFragment::class.java.simpleName
                    )
                } else {
                    // With no pending changes the fragment navigates back immediately.
                    fragment.navigateBack()
                }
            }
            18 -> {
                val activity = target as com.tools.camscanner.activity.CamPreviewActivity

                // uri stays null if there is no preview file or the lookup throws.
                var uri: Uri? = null

                try {
                    var firstShareType: String? = null

                    // firstShareType becomes FileNameConstants.shareMode only when the activity
                    // has a shareType. Otherwise it stays null.
                    if (activity.shareType != null) {
                        firstShareType = FileNameConstants.shareMode
                    }

                    // Any value that differs from the resource string, null included, takes the
                    // single-file path. Only a match falls through to the multi-file share.
                    if (firstShareType != activity.getString(2132017958)) {
                        val file = activity.previewFile
                        if (file != null) {
                            try {
                                // The authority must match a FileProvider declared for the app.
                                // The multi-file path below uses packageName + ".provider"
                                // instead.
                                uri = FileProvider.getUriForFile(
                                    activity,
                                    "com.example.more_tools.shareFile",
                                    file
                                )
                            } catch (e: Exception) {
                                Log.e("share", "Error getting URI for file: $file", e)
                            }
                        }

                        println("PreviewActivity.share 1234 $uri // ${activity.previewFile}")
                        // A missing file or a failed lookup ends with a toast, and no chooser
                        // opens.
                        if (uri == null) {
                            showToast(activity, "Unable to share this file")
                            return
                        }
                        val intent = Intent()
                        intent.action = "android.intent.action.SEND"
                        // The read grant lets the receiving app open the content URI without
                        // holding storage permission.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        intent.putExtra("android.intent.extra.STREAM", uri)
                        intent.type = "image/*"
                        activity.startActivity(
                            Intent.createChooser(
                                intent,
                                activity.getString(2132018187)
                            )
                        )
                        // Returning here keeps the multi-file path from also running.
                        return
                    }

                    // uriBuffer is reused between clicks, so it is cleared first to keep earlier
                    // shares from accumulating.
                    val uris = activity.uriBuffer
                    uris.clear()
                    Log.d("mProvider", activity.packageName + ".provider")

                    // Files whose lookup fails are logged and skipped, and the rest are still
                    // shared. An empty list still opens the chooser.
                    for (file in activity.previewFiles) {
                        try {
                            val uriForFile = FileProvider.getUriForFile(
                                activity,
                                activity.packageName + ".provider",
                                file
                            )
                            val printer = System.out
                            printer.println("PreviewActivity.share 33333 $uriForFile // $file")
                            uris.add(uriForFile)
                            printer.println("PreviewActivity.share lll${uris.size} // $uris")
                        } catch (e: Exception) {
                            Log.e("share", "Error getting URI for file: $file", e)
                        }
                    }

                    val nextIntent = Intent()
                    nextIntent.action = "android.intent.action.SEND_MULTIPLE"
                    nextIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    // SEND_MULTIPLE reads its streams from a parcelable ArrayList extra under
                    // EXTRA_STREAM.
                    nextIntent.putParcelableArrayListExtra("android.intent.extra.STREAM", uris)
                    nextIntent.type = "image/*"
                    activity.startActivity(
                        Intent.createChooser(
                            nextIntent,
                            activity.getString(2132018187)
                        )
                    )
                } catch (e: Exception) {
                    // Any failure in the share flow, including from startActivity, is logged and
                    // ends the click.
                    Log.e("share", "Error sharing files", e)
                    return
                }
            }
            19 -> {
                val activity = target as com.tools.camscanner.activity.MainActivityV3

                activity.finish()
            }
            20 -> {
                val activity = target as com.tools.camscanner.base.BaseActivity

                activity.finish()
            }
            21 -> {
                val activity = target as com.tools.camscanner.cropper.ui.CroppingActivityV3

                // The clicked view is forwarded, and the activity decides what to share.
                activity.onShareImage(v)
            }
            22 -> {
                val activity = target as com.tools.camscanner.drive.ui.CloudRetrieveActivity

                // The default EventBus is attached to AdsHelper before the activity's root layout
                // is hidden. The root must be a RelativeLayout or the cast throws.
                AdsHelper.attach(EventBus.getDefault())
                (activity.binding.root as RelativeLayout).visibility = View.GONE
            }
            23 -> {
                val fragment = target as ViewCaptureDocument

                AnalyticsLogger.logFragmentEvent(fragment, "CAM_SCANNER_RETAKE_CLICK")
                // The live thread set is gathered only to be printed.
                val threads = Thread.getAllStackTraces().keys
                println("ViewCaptureDocument.listners dgskjdhfgk ${threads.size} $threads")
                val navigator = common.AnalyticsLogger.findNavController(fragment)
                // The current destination is popped first. The host activity, which must be a
                // CustomCameraActivity, then reopens the scanner with this fragment's source tag.
                navigator.popBackStack()
                val activity = fragment.activity
                (activity as CustomCameraActivity).openScanner("CAM_SCANNER_VIEW_CAPTURE_FRAGMENT", "default")
            }
            else -> {
                val activity = target as FileViewActivity

                val viewModel = activity.viewModel
                val fileSelection = viewModel.fileSelection
                // The files come from the view model's current selection.
                val files = fileSelection.files

                // The view model's owner serves as the context that starts the share screen, and
                // it must be a FileViewActivity.
                val fileViewActivity = viewModel.owner as FileViewActivity

                val shareUris = ArrayList<String>()

                for (file in files) {
                    file.setReadable(true, true)
                    shareUris.add(Uri.fromFile(file).toString())
                }

                val intent = Intent(fileViewActivity, ShareDetailsActivity::class.java)
                intent.putExtra("shareList", shareUris)
                // The receiving screen gets the URI strings, the original files collection and a
                // fixed title.
                intent.putExtra("hashset", files)
                intent.putExtra("title", "Share")

                fileViewActivity.startActivity(intent)
                // AdsHelper is attached to the default EventBus after the share screen has been
                // launched.
                AdsHelper.attach(EventBus.getDefault())
            }
        }
    }
}
