/*
 * Routes a click to one of many screens, sheets or adapters, chosen by the integer kind given at
 * construction. Each kind casts target to the one class it expects and then calls into it, so a
 * single listener class serves every caller. A target of another type throws ClassCastException
 * when the click happens, not when the listener is made. Any kind outside 0 to 18, negatives
 * included, falls to the else branch.
 */
package app.media.ui

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import analytics.AnalyticsLogger
import app.callbacks3.SnackbarStyler
import app.dialogs.DismissibleBottomSheet
import app.files.FileSystemChecker
import app.sheets.ConfirmDeleteDialog
import app.sheets.DeleteConfirmCallbackName
import app.sheets.FileInfoDialog
import app.sheets.ImageOptionsSheet
import app.sheets.ManageFileDialogFragment
import app.sheets.PasswordSheet
import app.snackbar.SnackbarColors
import app.toast.showToast
import com.example.more_tools.activity.MainActivity
import com.example.more_tools.fragment.ImageToPdfFragment
import com.example.more_tools.fragment.PdfPagesGridFragment
import com.example.more_tools.fragment.PdfToImageFragment
import com.example.more_tools.fragment.RemovePagesFragment
import com.google.android.material.search.SearchView
import com.google.android.material.snackbar.Snackbar
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputEditText
import com.galrifen.documentreaderapp.ui.activity.DocReaderMainActivity
import com.galrifen.documentreaderapp.ui.activity.FormatClickListener
import com.galrifen.documentreaderapp.ui.ui.fragment.ExcelPreviewFragment
import com.galrifen.documentreaderapp.ui.ui.fragment.ImagesPreviewFragment
import com.galrifen.documentreaderapp.ui.ui.fragment.PdfPreviewFragment
import com.galrifen.documentreaderapp.ui.ui.fragment.PreviewSheetCallback
import com.galrifen.documentreaderapp.ui.ui.fragment.TextXmlPreviewFragment
import com.galrifen.documentreaderapp.ui.ui.fragment.openToolFragment
import com.tools.camscanner.activity.CamPreviewActivity
import com.tools.camscanner.cropper.ui.CroppingActivityV3
import com.tools.camscanner.fragment.CustomCameraFragment
import com.tools.camscanner.landing.ui.LandingActivity
import com.tools.camscanner.landing.ui.ShareDetailsActivity
import engine.app.exitapp.ExitAdsType2Activity
import com.example.more_tools.R

/**
 * target is held as Any and is cast only inside onClick, so it must match the kind: kind 0 expects
 * a String, and every other kind expects a screen, sheet or adapter object.
 */
class DispatchingClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> Log.d("SelectedImagesAdapter", "Item clicked: ${target as String}")
            1 -> (target as PdfPagesGridFragment).run {
                // toMutableList copies the grid adapter's selection, so later taps in the grid do
                // not change the list the opened fragment works on.
                selectedPages = pdfGridAdapter.selectedItems.toMutableList()
                openSelectedPagesFragment()
            }
            2 -> (target as PdfToImageFragment).run {
                // The cancel is logged first. Then the search flag is cleared and the search bar
                // is swapped back for the toolbar.
                AnalyticsLogger.logEvent(mContext, "PDF_TO_IMG_SEARCH_CANCEL_CLICK")
                isSearching = false
                searchView.hide()
                searchView.clearFocus()
                searchBarLayout.visibility = View.GONE
                toolbarLayout.visibility = View.VISIBLE
            }
            3 -> (target as SearchView).hide()
            4 -> (target as ConfirmDeleteDialog).run {
                // The caller gets false before the dialog closes, so a cancel is always reported.
                callback(false)
                dismiss()
            }
            5 -> (target as ManageFileDialogFragment).dismiss()
            6 -> (target as PasswordSheet).run {
                // The text is trimmed, so a password of only spaces counts as empty. binding must
                // be set, because !! throws otherwise.
                val password = (binding!!.rightPanel as TextInputEditText).text.toString().trim()
                if (password.isNotEmpty()) {
                    // With no callback set, only the dismiss below runs. When a callback is set,
                    // it must be a RemovePagesCallback whose fragment's activity is a
                    // MainActivity, or the casts throw.
                    this.callback?.let { it ->
                        (it as RemovePagesFragment.RemovePagesCallback).fragment.let { frag ->
                            (frag.activity as MainActivity).showLoader()
                            frag.mActivity.let { hostActivity ->
                                val fileSystemChecker = FileSystemChecker(hostActivity).apply { listener = frag }
                                // If the file is not password protected, only the loader is hidden
                                // here before the dismiss below.
                                val isProtected = fileSystemChecker.isPasswordProtected(filePath)
                                if (isProtected) {
                                    val passwords = arrayOf(password)
                                    try {
                                        // The fallback runs only when the first unlock returns
                                        // false, and both calls get the same one-item password
                                        // array. A successful unlock leaves the loader as it is in
                                        // this branch.
                                        if (!fileSystemChecker.unlockWithPassword(filePath, null, passwords) &&
                                            !fileSystemChecker.unlockWithFallback(filePath, null, passwords)) {
                                            (hostActivity as MainActivity).hideLoader()
                                            // When both unlocks return false, a long red snackbar
                                            // with white text reports the wrong password.
                                            Snackbar.make(hostActivity.findViewById(android.R.id.content), R.string.wrong_password, Snackbar.LENGTH_LONG).apply {
                                                this.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).setTextColor(ContextCompat.getColor(hostActivity,
                                                    R.color.white))
                                                this.view.setBackgroundColor(ContextCompat.getColor(hostActivity, R.color.toast_red))
                                                show()
                                            }
                                        }
                                    } catch (e: Exception) {
                                        // An exception from either unlock ends here: the loader is
                                        // hidden and a generic error snackbar is shown in the same
                                        // colours through the helpers.
                                        e.printStackTrace()
                                        (hostActivity as MainActivity).hideLoader()
                                        val snackbar = Snackbar.make(hostActivity.findViewById(android.R.id.content), R.string.something_went_wrong, Snackbar.LENGTH_LONG)
                                        SnackbarColors.setBackgroundAndShow(hostActivity, R.color.toast_red, SnackbarStyler.styleText(
                                            hostActivity, R.color.white, snackbar.view.findViewById<TextView>(
                                                com.google.android.material.R.id.snackbar_text), snackbar), snackbar)
                                    }
                                } else (hostActivity as MainActivity).hideLoader()
                            }
                        }
                    }
                    // The sheet closes for every non-empty password, whether the unlock worked,
                    // failed or threw. Only an empty password keeps it open, with a toast.
                    dismiss()
                } else context?.let { showToast(it, getString(R.string.empty_password)) }
            }
            7 -> (target as ImageOptionsSheet).run {
                callback.invoke(7)
                dismiss()
            }
            8 -> (target as DocReaderMainActivity).onBackPressed()
            9 -> (target as ExcelPreviewFragment).run {
                // Without media data the click does nothing. The dialog's tag is the simple name
                // of DeleteConfirmCallbackName.
                mediaData?.let { data ->
                    FileInfoDialog(data, FormatClickListener(1, target, data)).show(target.childFragmentManager, DeleteConfirmCallbackName::class.java.simpleName)
                }
            }
            10 -> (target as ImagesPreviewFragment).run {
                val scannedImageFile = imageFile
                Log.d("convertToPdf", scannedImageFile?.path.toString())
                try {
                    // Initialize the PDF fragment
                    val fragment =
                        ImageToPdfFragment::class.java.newInstance() as Fragment
                    val viewModel = sharedViewModel

                    // With no image path, only the fragment instance is made and nothing is shown.
                    // Otherwise the path is added to the shared view model first, so the list read
                    // into the arguments already holds it.
                    imageFile?.path?.let { path ->
                        // Add the image to selectedImages
                        viewModel.addSelectedImage(path)

                        // Pass selected images to the target fragment
                        val args = Bundle().apply {
                            putStringArrayList("selectedImagesUriList",
                                sharedViewModel.selectedImagesUris.value as ArrayList<String>?
                            )
                            putBoolean("fromImageToPdfTool", false)
                        }
                        fragment.arguments = args

                        val fm = requireActivity().supportFragmentManager
                        fm.beginTransaction().apply {
                            // Replace the current fragment with ImageToPdfFragment and add it to the back stack
                            replace(R.id.fragment_container, fragment, "findThisFragment")
                            // addToBackStack lets Back return to this preview. commit schedules
                            // the replace instead of running it at once.
                            addToBackStack(null)
                            commit()
                        }
                    }
                } catch (e: Exception) {
                    // Failures from creating the fragment or from the transaction are only printed
                    // and logged; the user sees no message.
                    e.printStackTrace()
                    Log.e("convertToPdf", "Error while instantiating fragment", e)
                }
            }
            11 -> (target as PdfPreviewFragment).run {
                // The event is logged even when there is no media data. The merge tool opens only
                // when media data exists.
                AnalyticsLogger.logEvent(target, "PDF_PREVIEW_")
                Log.d("fileFromIntent", mediaData.toString())
                mediaData?.let {
                    openToolFragment(target, "MergeFilesFragment", it, "PDF_PREVIEW_")
                }
            }
            12 -> (target as TextXmlPreviewFragment).run {
                DeleteConfirmCallbackName().apply {
                    this.callback = PreviewSheetCallback(target)
                }.show(target.childFragmentManager, DeleteConfirmCallbackName::class.java.simpleName)
                return
            }
            13 -> (target as CamPreviewActivity).run {
                backToDashBoard()
                // The flag is written after backToDashBoard, using commit, which saves
                // synchronously. When prefs or its editor is null, the write is skipped.
                prefs?.editor?.apply {
                    putBoolean("set_value", true)
                    commit()
                }
            }
            14 -> (target as DismissibleBottomSheet).dismiss()
            // Kinds 15 to 17 pass the clicked view on, so the target can tell which of its
            // controls was tapped.
            15 -> (target as CroppingActivityV3).onCropClick(view)
            16 -> CustomCameraFragment.handleControlClick(target as CustomCameraFragment, view)
            17 -> (target as LandingActivity).onExportClicked(view)
            18 -> (target as ShareDetailsActivity).run {
                // All three radio options are cleared. Then exportFormat is set to 4 and the
                // footer is hidden.
                radioOption2.isChecked = false
                radioOption3.isChecked = false
                radioOption1.isChecked = false
                exportFormat = 4
                footerLayout.visibility = View.GONE
            }
            else -> (target as ExitAdsType2Activity).run {
                dialog?.dismiss()
            }
        }
    }

}
