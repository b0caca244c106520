/*
 * Routes button and item clicks from many screens through one View.OnClickListener, where the
 * constructor's type picks a branch and context is cast to the owner that branch expects. Each
 * branch reads or drives that owner: it swaps fragments, confirms and dismisses sheets, applies a
 * PDF password, opens popups and delete dialogs, saves a wheel setting, sets share options or
 * posts a refresh event. The listener keeps no state beyond its two constructor values. A type
 * paired with the wrong kind of context fails with ClassCastException only when the view is
 * clicked, not when the listener is built.
 */
package app.media.ui

import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsLogger
import app.callbacks3.AdLogger
import app.callbacks3.SnackbarStyler
import app.databinding.RecyclerBinding
import app.files.FileSystemChecker
import app.rewarded.RewardedPromptCallback
import app.rewarded.RewardedUtils
import app.sheets.ConfirmDeleteDialog
import app.sheets.ImageOptionsSheet
import app.sheets.ManageFileDialogFragment
import app.sheets.PasswordSheet
import app.toast.showToast
import com.example.more_tools.activity.MainActivity
import com.example.more_tools.fragment.ImageToPdfFragment
import com.example.more_tools.fragment.ImagesGridFragment
import com.example.more_tools.fragment.RemovePagesFragment
import com.example.more_tools.fragment.RenameResultListener
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.lowagie.text.DocumentException
import com.galrifen.documentreaderapp.ui.adapter.PageNumberAdapter
import com.galrifen.documentreaderapp.ui.ui.fragment.BaseBindingFragment
import com.galrifen.documentreaderapp.ui.ui.fragment.ExcelPreviewFragment
import com.galrifen.documentreaderapp.ui.ui.fragment.ImagesPreviewFragment
import com.galrifen.documentreaderapp.ui.ui.fragment.PdfPreviewFragment
import com.galrifen.documentreaderapp.ui.ui.fragment.PopupItemClickListener
import com.galrifen.documentreaderapp.ui.ui.fragment.TextXmlPreviewFragment
import com.scanner.pickerlibrary.WheelView
import com.tools.camscanner.landing.ui.LandingActivity
import com.tools.camscanner.landing.ui.ShareDetailsActivity
import engine.app.adshandler.AHandler
import engine.app.exitapp.ExitAdsType2Activity
import events.RefreshEvent
import org.greenrobot.eventbus.EventBus
import com.example.more_tools.R
import java.io.IOException
import app.helper.MoreAppsHelper
import settings.SettingsDialogFragment
import snackbar.SnackbarFactory
import app.snackbar.SnackbarColors

/**
 * context is kept untyped because each type value expects a different owner class; type selects
 * the branch in onClick, and any value without its own branch falls to the final else.
 */
class MultiActionClickListener(val context: Any, val type: Int) :
    View.OnClickListener {

    /**
     * Every branch starts by casting context, so the cast alone decides whether the click can be
     * handled.
     */
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                // Handle AddImagesAdapter click
                val adapter = context as AddImagesAdapter
                // The adapter's listener must be the ImageToPdfFragment, since its activity hosts
                // the container that gets replaced.
                val fragment = adapter.listener as ImageToPdfFragment
                val gridFragment = ImagesGridFragment()

                // activity!! throws if the fragment is already detached when the click arrives.
                fragment.activity!!.supportFragmentManager.beginTransaction().apply {

                    replace(
                        R.id.fragment_container, gridFragment,
                        "findThisFragment"
                    )
                    // commit only schedules the replacement, so MainActivity is told the current
                    // fragment before the grid is actually shown.
                    commit()
                }

                (fragment.activity as MainActivity).setCurrentFragment(
                    "IMAGE_TO_PDF_FRAGMENT",
                    "default"
                )

                Log.d("SelectedImagesAdapter", "Add image clicked")

            }

            1 -> {
                // Handle ConfirmDeleteDialog button click
                val confirmDeleteDialog = context as ConfirmDeleteDialog
                // The callback runs before dismiss, so the owner learns of the confirmation while
                // the dialog still exists.
                confirmDeleteDialog.callback(true)
                confirmDeleteDialog.dismiss()
            }

            2 -> {
                // Handle ManageFileDialogFragment button click
                val manageFileDialogFragment = context as ManageFileDialogFragment
                // As with the delete dialog, the owner's action runs first and the sheet closes
                // afterwards.
                manageFileDialogFragment.onManage()
                manageFileDialogFragment.dismiss()
            }

            3 -> {
                // Handle PasswordSheet button click
                val passwordSheet = context as PasswordSheet
                // Trimming drops surrounding spaces before the length check; for example "12  "
                // becomes "12", which has length 2 and gets the length error toast.
                val pinInput =
                    (passwordSheet.binding!!.rightPanel as TextInputEditText).text.toString().trim()
                if (pinInput.length < 4) {
                    passwordSheet.context?.let {
                        showToast(it, passwordSheet.getString(R.string.pin_length_error))
                    }
                } else if (pinInput.isNotEmpty()) {
                    // With no callback set, no password is applied, but the sheet is still
                    // dismissed below.
                    passwordSheet.callback?.let { cb ->
                        val removePagesCallback = cb as RemovePagesFragment.RemovePagesCallback
                        val filePath = passwordSheet.filePath
                        Log.d("mPathh", filePath.toString())
                        val fragment = removePagesCallback.fragment
                        (fragment.activity as MainActivity).showLoader()
                        // The listener is set before applyPassword so the fragment receives the
                        // checker's results; on success this branch leaves the loader showing.
                        val ops = FileSystemChecker(fragment.mActivity)
                        ops.listener = fragment
                        try {
                            ops.applyPassword(filePath, pinInput)
                        } catch (e: IOException) {
                            // Both failure types get the same handling: hide the loader and show a
                            // long error snackbar whose text view and background are styled before
                            // it appears.
                            e.printStackTrace()
                            (fragment.activity as MainActivity).hideLoader()
                            val snackbar = SnackbarFactory.make(
                                fragment.mActivity,
                                android.R.id.content,
                                R.string.app_info_dialog_error,
                                Snackbar.LENGTH_LONG
                            )
                            SnackbarColors.setBackgroundAndShow(
                                fragment.mActivity,
                                2131099973,
                                SnackbarStyler.styleText(
                                    fragment.mActivity,
                                    2131100815,
                                    snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text),
                                    snackbar
                                ),
                                snackbar
                            )
                        } catch (e: DocumentException) {
                            e.printStackTrace()
                            (fragment.activity as MainActivity).hideLoader()
                            val snackbar = SnackbarFactory.make(
                                fragment.mActivity,
                                android.R.id.content,
                                R.string.app_info_dialog_error,
                                Snackbar.LENGTH_LONG
                            )
                            SnackbarColors.setBackgroundAndShow(
                                fragment.mActivity,
                                2131099973,
                                SnackbarStyler.styleText(
                                    fragment.mActivity,
                                    2131100815,
                                    snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text),
                                    snackbar
                                ),
                                snackbar
                            )
                        }
                    }
                    // Reached whether the password call succeeded, threw, or was skipped for a
                    // missing callback.
                    passwordSheet.dismiss()
                } else {
                    passwordSheet.context?.let {
                        showToast(
                            it, passwordSheet.getString(R.string.pin_verification_error)
                        )
                    }
                }
            }

            4 -> {
                // Handle ImageOptionsSheet button click
                val imageOptionsSheet = context as ImageOptionsSheet
                // The sheet's callback gets the fixed value 6 before the sheet closes.
                imageOptionsSheet.callback(6)
                imageOptionsSheet.dismiss()
            }

            5 -> {
                // Show the sheet list popup above the clicked view
                val excelFragment = context as ExcelPreviewFragment
                // Null sheet names give a count of 0, so the popup opens with an empty list.
                val pageCount = excelFragment.sheetNames?.size ?: 0

                val recyclerBinding = RecyclerBinding.inflateRecycler(LayoutInflater.from(excelFragment.context))

                // The last argument makes the popup focusable, so it takes input focus while it is
                // open.
                val popupWindow = PopupWindow(
                    recyclerBinding.root,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    true
                )


                // The item listener gets the popup window along with the fragment, so item
                // handling has access to the window that shows the list.
                val adapter = PageNumberAdapter(
                    pageCount,
                    PopupItemClickListener(excelFragment, popupWindow, 0)
                )

                (recyclerBinding.recyclerView as RecyclerView).apply {
                    layoutManager = LinearLayoutManager(excelFragment.context)
                    this.adapter = adapter
                }

                val location = IntArray(2)
                v.getLocationOnScreen(location)
                // NO_GRAVITY makes x and y absolute screen coordinates; subtracting the height
                // places the popup's top edge one view height above the view's top, e.g. a view at
                // (100, 800) with height 60 gives (100, 740).
                popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] - v.height)
            }

            6 -> {
                // Handle ImagesPreviewFragment delete button click
                val imagesPreviewFragment = context as ImagesPreviewFragment
                // The fragment's child fragment manager hosts the dialog, and the class's simple
                // name is its tag; the delete result goes through RenameResultListener with code
                // 1.
                ConfirmDeleteDialog(RenameResultListener(imagesPreviewFragment, 1)).show(
                    imagesPreviewFragment.childFragmentManager,
                    ConfirmDeleteDialog::class.java.simpleName
                )
            }

            7 -> {
                // Handle PdfPreviewFragment modify button click
                val pdfPreviewFragment = context as PdfPreviewFragment
                // Nothing happens when no media file is loaded.
                pdfPreviewFragment.mediaData?.let { file ->
                    BaseBindingFragment.showModifyOptions(
                        pdfPreviewFragment, "Modify PDF", file, "PDF_PREVIEW_"
                    )
                }
            }

            8 -> {
                // Handle TextXmlPreviewFragment delete button click
                val textXmlPreviewFragment = context as TextXmlPreviewFragment
                AnalyticsLogger.logEvent(
                    textXmlPreviewFragment, "TEXT_PREVIEW_DELETE"
                )
                // The event is logged before the dialog opens; this branch passes code 2 to
                // RenameResultListener, where the images branch passes 1.
                ConfirmDeleteDialog(RenameResultListener(textXmlPreviewFragment, 2)).show(
                    textXmlPreviewFragment.childFragmentManager,
                    ConfirmDeleteDialog::class.java.simpleName
                )
            }

            9 -> {
                // Save the picked number and pass it back
                val settingsDialog = context as SettingsDialogFragment

                if (settingsDialog.binding!!.wheelLayout != null) {
                    settingsDialog.binding!!.wheelLayout?.wheelView
                }

                // This formatted wheel position is the value that is both saved and returned; it
                // is null when the layout or wheel is missing.
                val originalSpeed =
                    if (settingsDialog.binding!!.wheelLayout?.wheelView != null) {
                        WheelView.formatItem(settingsDialog.binding!!.wheelLayout?.wheelView?.currentPosition)
                    } else {
                        null
                    }

                settingsDialog.binding!!.wheelLayout?.wheelView?.isSoundEffectsEnabled = true
                settingsDialog.binding!!.wheelLayout?.wheelView?.isHapticFeedbackEnabled = true
                settingsDialog.binding!!.wheelLayout?.performHapticFeedback(268435456)

                val appliedDepth = settingsDialog.binding!!.wheelLayout?.wheelView?.currentPosition
                val appliedSpeed =
                    if (settingsDialog.binding!!.wheelLayout?.wheelView != null) {
                        WheelView.formatItem(settingsDialog.binding!!.wheelLayout?.wheelView?.currentPosition)
                    } else {
                        null
                    }

                AdLogger.appendAndLog(
                    StringBuilder("setNumberWheelLayout: ").append(appliedDepth).append(" ")
                        .append(appliedSpeed).append(" "),
                    originalSpeed,
                    "SettingActivity"
                )

                val preferences = settingsDialog.preferences
                if (preferences != null) {
                    // A missing wheel falls back to 5; for example a formatted position of "7"
                    // stores 7.
                    val value = originalSpeed?.toInt() ?: 5
                    val editor = preferences.editor
                    editor.putInt("number_picker", value)
                    editor.commit()
                }
                // The callback gets the same value as the preference, even when preferences is
                // null and nothing was saved.
                settingsDialog.callback(originalSpeed?.toInt() ?: 5)
                settingsDialog.dismiss()
            }

            10 -> {
                // Handle Rotate button click
                val landingActivity = context as LandingActivity
                landingActivity.rotateClicked(v)
            }

            11 -> {
                // ShareDetailsActivity - clear the other options and select option 3
                val shareDetailsActivity = context as ShareDetailsActivity
                // Only options 1, 2 and 4 are unchecked here, leaving option 3 as the single
                // choice, and exportFormat is set to match.
                shareDetailsActivity.radioOption2.isChecked = false
                shareDetailsActivity.radioOption1.isChecked = false
                shareDetailsActivity.radioOption4.isChecked = false
                shareDetailsActivity.exportFormat = 3
                shareDetailsActivity.hideFooter()
            }

            12 -> {
                // Post a refresh event and close the popup
                val popupWindow = context as PopupWindow
                // postSticky keeps the latest RefreshEvent in EventBus, so subscribers that
                // register later still receive it.
                EventBus.getDefault().postSticky(RefreshEvent())
                popupWindow.dismiss()
            }

            13 -> {
                // Handle the rewarded prompt click
                val marker = context as RewardedUtils.RewardedMarker as RewardedPromptCallback
                AHandler.getInstance()
                AHandler.openBillingPage(marker.owner.activity, "REWARDED_PROMPT")
            }

            else -> {
                // ExitAdsType2Activity - show more apps
                val exitAdsActivity = context as ExitAdsType2Activity
                // Any type without its own branch ends here and needs an ExitAdsType2Activity as
                // context.
                MoreAppsHelper().showMoreApps(exitAdsActivity)
            }
        }
    }
}
