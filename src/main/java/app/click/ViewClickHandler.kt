/*
 * Routes a View click to one of twenty fixed actions, chosen by the integer kind and applied to
 * target after casting it to the type that action expects. One listener class thus covers crop,
 * merge, OCR, QR, page-removal, dialog, settings, camera preview, popup, cloud, camera, landing
 * and share screens. Any kind outside 0 to 19 reaches the share-details branch. The cast is
 * unchecked, so kind and the real type of target must be paired at construction or the click
 * throws ClassCastException.
 */
package app.click

import events.RefreshEvent
import analytics.AnalyticsLogger
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.view.View
import android.widget.PopupWindow
import android.widget.ToggleButton
import androidx.appcompat.app.AppCompatActivity
import com.example.more_tools.activity.CropImageActivity
import com.example.more_tools.activity.MainActivity
import com.example.more_tools.fragment.MergeFilesFragment
import com.example.more_tools.fragment.MergeFilesListFragment
import com.example.more_tools.fragment.OCRFragment
import com.example.more_tools.fragment.QrBarDetailsFragment
import com.example.more_tools.fragment.RemovePagesFragment
import com.galrifen.documentreaderapp.ui.fragment.SettingsFragment
import com.tools.camscanner.R
import com.tools.camscanner.activity.CamPreviewActivity
import com.tools.camscanner.cropper.ui.CroppingActivityV3
import com.tools.camscanner.drive.ui.CloudRetrieveActivity
import com.tools.camscanner.fragment.CustomCameraFragment
import com.tools.camscanner.landing.ui.LandingActivity
import com.tools.camscanner.landing.ui.ShareDetailsActivity
import app.sheets.DialogSheet
import app.sheets.DiscardDialogFragment
import app.sheets.ImageOptionsSheet
import app.sheets.RenameDialog
import app.sheets.RenameSheet
import engine.app.openads.AppOpenAdsHandler
import engine.app.server.v2.Slave
import constants.FileNameConstants
import state.AdStateHolder
import org.greenrobot.eventbus.EventBus

// Click listener shared by several screens; kind selects the action for the target.
class ViewClickHandler(val target: Any?, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        // Kind never changes after construction, so every click on one instance runs the same
        // branch.
        when (this.kind) {
            0 -> (this.target as CropImageActivity).onActionClick()
            1 -> {
                val mergeFilesFragment = this.target as MergeFilesFragment
                // Logs the cancel event first, then swaps the search container out for the header.
                AnalyticsLogger.logEvent(mergeFilesFragment.context, "MERGE_FILES_SEARCH_CANCEL_CLICK")
                mergeFilesFragment.searchContainer.setVisibility(View.GONE)
                mergeFilesFragment.headerContainer.setVisibility(View.VISIBLE)
            }
            2 -> (target as MergeFilesListFragment).onBackPressed()
            3 -> {
                val ocrFragment = this.target as OCRFragment
                // The host must be MainActivity; a detached fragment has a null activity, and this
                // cast then throws.
                val activity = ocrFragment.activity as MainActivity
                activity.onBackPressed()
            }
            4 -> {
                val qrBarcodeFragment = this.target as QrBarDetailsFragment
                val activity = qrBarcodeFragment.activity as MainActivity
                activity.onBackPressed()
            }
            5 -> {
                val removePagesFragment = this.target as RemovePagesFragment
                removePagesFragment.searchView.onActionViewCollapsed()
                removePagesFragment.searchView.clearFocus()
            }
            6 -> {
                val dialogSheet = this.target as DialogSheet
                // The confirm callback runs while the sheet is still shown; dismissal follows it.
                dialogSheet.onConfirm.invoke()
                dialogSheet.dismiss()
            }
            7 -> {
                val fragment: DiscardDialogFragment = this.target as DiscardDialogFragment
                // The callback receives false before the dialog closes.
                fragment.onDismiss.invoke(false)
                fragment.dismiss()
            }
            8 -> {
                val renameDialog = this.target as RenameDialog
                val binding = renameDialog.binding
                val toggleTwo: ToggleButton = binding.toggleTwo
                // with(renameDialog) puts the dialog in scope as receiver, so selectToggle can
                // resolve as an extension declared inside RenameDialog.
                with(renameDialog) { toggleTwo.selectToggle() }
            }
            9 -> {
                val renameSheet = this.target as RenameSheet
                renameSheet.dismiss()
            }
            10 -> {
                val imageOptionsSheet = this.target as ImageOptionsSheet
                // Reports option 3 to the sheet's callback, then closes the sheet.
                imageOptionsSheet.callback.invoke(3)
                imageOptionsSheet.dismiss()
            }
            11 -> {
            }
            12 -> {
                val settingsFragment = this.target as SettingsFragment
                AnalyticsLogger.logEvent(settingsFragment, "SETTINGS_PRIVACY_POLICY")
                // The app-open ad flag is cleared before the view intent starts.
                AppOpenAdsHandler.isAppOpenAdAllowed = false
                settingsFragment.startActivity(Intent("android.intent.action.VIEW", Uri.parse(Slave.ABOUTDETAIL_PRIVACYPOLICY)))
            }
            13 -> {
                val activity = this.target as CamPreviewActivity
                // Shared flags are set before launch: cropping is marked as on and the current
                // mode is taken from a string resource.
                AdStateHolder.isCropping = true
                val mode = activity.resources.getString(2132018066)
                FileNameConstants.currentMode = mode
                activity.allowDefaultBack = true
                val intent = Intent(activity, CroppingActivityV3::class.java)
                // Extra keys must match those CroppingActivityV3 reads; a null previewFile or
                // openFolder sends a null value.
                intent.putExtra("_seclected_dir", activity.previewFile?.path)
                intent.putExtra("_selected_folder_name", activity.openFolder?.name)
                intent.putExtra("_from_where", true)
                activity.startActivity(intent)
                // Without prefs nothing is stored; commit writes synchronously, unlike apply.
                activity.prefs?.let {
                    val editor: SharedPreferences.Editor = it.editor
                    editor.putBoolean("set_value", true)
                    editor.commit()
                }
            }
            14 -> {
                val popupWindow = this.target as PopupWindow
                // Sticky posting keeps the RefreshEvent for subscribers that register after the
                // popup closes.
                EventBus.getDefault().postSticky(RefreshEvent())
                popupWindow.dismiss()
            }
            15 -> (this.target as CroppingActivityV3).onBackClick(view)
            16 -> (this.target as CloudRetrieveActivity).onLogoutClicked(view)
            // Kinds 17 and 18 share one static handler, passing either the hosting activity or the
            // fragment itself.
            17 -> CustomCameraFragment.handleViewClick(this.target as AppCompatActivity, view)
            18 -> CustomCameraFragment.handleViewClick(this.target as CustomCameraFragment, view)
            19 -> (this.target as LandingActivity).retakeClicked(view)
            else -> {
                // Reached by every kind not matched above; switches the share screen to the
                // premium option.
                val shareDetailsActivity = this.target as ShareDetailsActivity
                shareDetailsActivity.radioOption5.isChecked = false
                // Premium text takes the dark primary colour and standard text the normal one,
                // marking premium as chosen.
                shareDetailsActivity.binding.premiumText.setTextColor(shareDetailsActivity.resources.getColor(R.color.colorPrimaryDark))
                shareDetailsActivity.binding.standardText.setTextColor(shareDetailsActivity.resources.getColor(R.color.textColorPrimary))
                shareDetailsActivity.premiumEnabled = true
            }
        }
    }

}
