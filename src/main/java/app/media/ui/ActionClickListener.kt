/*
 * Routes clicks from many screens through one listener. The integer type picks a branch, and that
 * branch casts target to the class it expects, so pairing a target with the wrong type fails with
 * a ClassCastException when the view is clicked. Most branches dismiss, close or hand off to a
 * callback. Type 11 shares the previewed file through a FileProvider URI. Any type outside 0 to 15
 * runs the exit-screen game-ad launch, which reads its link and display options from Slave's
 * static fields.
 */
package app.media.ui

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.FileProvider
import app.sheets.FileInfoDialog
import app.sheets.ImageOptionsSheet
import app.sheets.QuitMergeSheet
import app.sheets.RenameDialog
import app.sheets.RenameSheet
import app.sheets.SavePdfBottomSheet
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.search.SearchView
import com.galrifen.documentreaderapp.ui.activity.DocReaderMainActivity
import com.galrifen.documentreaderapp.ui.ui.fragment.ExcelPreviewFragment
import com.galrifen.documentreaderapp.ui.activity.FormatClickListener
import com.galrifen.documentreaderapp.ui.ui.fragment.FileListFragment
import com.galrifen.documentreaderapp.ui.ui.fragment.ImagesPreviewFragment
import com.galrifen.documentreaderapp.ui.ui.fragment.PdfPreviewFragment
import com.galrifen.documentreaderapp.ui.ui.fragment.TextXmlPreviewFragment
import com.galrifen.documentreaderapp.ui.utils.FileUtils2
import com.tools.camscanner.activity.DeleteClickListener
import com.tools.camscanner.base.BaseActivity
import com.tools.camscanner.landing.ui.LandingActivity
import com.tools.camscanner.landing.ui.ShareDetailsActivity
import com.tools.camscanner.newscan.ui.FileViewActivity
import ads.AdsHelper
import analytics.AnalyticsLogger
import dialogs.DeleteDialogListener
import engine.app.adshandler.AHandler
import engine.app.exitapp.ExitAdsType2Activity
import engine.app.server.v2.Slave
import androidx.core.content.ContextCompat
import java.io.File
import app.callbacks3.AdLogger
import remoteconfig.RemoteConfigHolder
import customtabs.ColorSchemeBuilder
import customtabs.CustomTabsLauncher

// Shared click handler; [type] selects the action performed on [target].
class ActionClickListener(val target: Any, val type: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            // Sends a new list holding the adapter's items with position 0. The adapter's header
            // row makes the same call, so both paths reach the callback in the same way.
            0 -> (target as ImageSelectAdapter).run { onActionClick.invoke(ArrayList(items), 0) }
            1 -> (target as BottomSheetDialog).dismiss()
            2 -> (target as SearchView).show()
            3 -> (target as RenameSheet).dismiss()
            4 -> (target as SavePdfBottomSheet).dismiss()
            5 -> {
                val sheet = target as QuitMergeSheet
                // The callback is optional. When it is null the click does nothing, and the sheet
                // stays open.
                sheet.callback?.invoke()
            }
            6 -> {
                val sheet = target as ImageOptionsSheet
                // The option code reaches the callback before the sheet is dismissed.
                sheet.onOptionSelected.invoke(5)
                sheet.dismiss()
            }
            7 -> {
                // Back is forwarded to the host activity, which must be DocReaderMainActivity.
                val fragment = target as ExcelPreviewFragment
                (fragment.activity as DocReaderMainActivity).onBackPressed()
            }
            8 -> {
                val fragment = target as FileListFragment
                // Works as a select-all toggle. A fully selected list is cleared, and anything
                // else, including a partial selection, becomes fully selected. With no adapter
                // nothing happens.
                if (fragment.adapter?.isAllSelected() == true) {
                    fragment.adapter?.selectAll(false)
                } else {
                    fragment.adapter?.selectAll(true)
                }
            }
            9 -> ImagesPreviewFragment.handleClick(target as ImagesPreviewFragment)
            10 -> {
                val fragment = target as PdfPreviewFragment
                val mediaData = fragment.mediaData
                if (mediaData != null) {
                    // The dialog appears only when the fragment has media data, and the format
                    // listener gets that same data.
                    FileInfoDialog(mediaData, FormatClickListener(2, fragment, mediaData))
                        .show(fragment.childFragmentManager, RenameDialog::class.java.simpleName)
                }
            }
            11 -> {
                val fragment = target as TextXmlPreviewFragment
                AnalyticsLogger.logEvent(fragment, "TEXT_PREVIEW_SHARE")
                val uris = ArrayList<Uri>()
                var uri: Uri? = null
                // With no selected file the URI stays null, and shareFiles still receives the
                // list, which is then empty.
                if (fragment.selectedFile != null) {
                    // Without a context the click does nothing: there is no share, and the shared flag
                    // is left unchanged.
                    val context = fragment.context ?: return
                    // The authority is the package name plus ".provider". It must match the app's
                    // declared FileProvider, or getUriForFile throws.
                    val authority = AdsHelper.concat(fragment.context?.packageName, ".provider")
                    uri = FileProvider.getUriForFile(context, authority, File(fragment.selectedFile?.mediaPath.toString()))
                }
                if (uri != null) {
                    uris.add(uri)
                }
                (fragment.activity as DocReaderMainActivity).externalAppOpened = true
                FileUtils2.shareFiles(fragment.context, uris)
            }
            12 -> (target as BaseActivity).finish()
            // backClicked receives the clicked view itself.
            13 -> (target as LandingActivity).backClicked(view)
            14 -> {
                val activity = target as ShareDetailsActivity
                // Clears radio options 1, 3 and 4 and leaves option 2 untouched. It then sets
                // exportFormat to 2 and hides the footer.
                activity.radioOption1.isChecked = false
                activity.radioOption3.isChecked = false
                activity.radioOption4.isChecked = false
                activity.exportFormat = 2
                activity.hideFooter()
            }
            15 -> {
                // The screen keeps its pages and is its own view.
                val activity = target as FileViewActivity
                activity.files.size
                // The positive button's DeleteClickListener acts on the activity, and the negative
                // button gets DeleteDialogListener(1). Button labels come from resource ids.
                AlertDialog.Builder(activity).setTitle("Delete")
                    .setPositiveButton(2132017517, DeleteClickListener(activity, 2))
                    .setNegativeButton(2132017378, DeleteDialogListener(1)).show()
            }
            else -> {
                // Every type not matched above lands here, so target must then be an
                // ExitAdsType2Activity.
                val context = target as ExitAdsType2Activity
                AHandler.getInstance()
                val gameAdsLink = Slave.game_ads_responce_Link
                // Nothing happens unless a non-empty game ad link is set, and viewType starts as
                // "2".
                if (gameAdsLink != null && !gameAdsLink.equals("", ignoreCase = true)) {
                    var viewType: String? = "2"
                    AHandler.getInstance()
                    // Exit game ads are refreshed before the view type is read.
                    AHandler.updateExitGameAds()
                    AHandler.getInstance()
                    val gameViewType = Slave.getGame_ads_responce_view_type_game
                    // The log and both launch modes need a non-empty view type.
                    if (gameViewType != null && !gameViewType.equals("", ignoreCase = true)) {
                        AdLogger.appendAndLog(
                            StringBuilder("Hello openGameUrl hi test  url ")
                                .append(Slave.getGame_ads_responce_view_type_game).append(" "),
                            Slave.getGame_ads_responce_page_id, "Utils"
                        )
                        // This builds a Custom Tabs intent by hand, and the mode check ignores
                        // case.
                        if (Slave.getGame_ads_responce_view_type_game.equals("open_with_custom_tab", ignoreCase = true)) {
                            val intent = Intent("android.intent.action.VIEW")
                            val colorSchemeBuilder = ColorSchemeBuilder()
                            try {
                                val etc4 = Slave.ETC_4
                                if (etc4 != null && etc4 != "" && Slave.ETC_4.length > 0
                                    && Slave.ETC_4.contains("#")
                                ) {
                                    // Same parts as String.split in Java: trailing empty parts are dropped
                                    val parts = Slave.ETC_4.split("#").dropLastWhile { it.isEmpty() }
                                    // For example, ETC_4 "a#3" splits to [a, 3] and gives viewType
                                    // "3", while "a#4" reads dashboard_view_type from remote
                                    // config. Any other second part keeps "2". With "a#" there is
                                    // no second part, so parts[1] throws, the catch logs it and
                                    // viewType stays "2".
                                    if (parts[1] == "4") {
                                        viewType = RemoteConfigHolder.getInstance().remoteConfig.getString("dashboard_view_type")
                                    } else if (parts[1] == "1" || parts[1] == "2" || parts[1] == "3") {
                                        viewType = parts[1]
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            if (viewType == "1") {
                                // Only viewType "1" picks the first colour resource, and every
                                // other value, a remote config one included, picks the second.
                                // OR-ing with 0xff000000 sets the alpha byte, so the toolbar
                                // colour is opaque.
                                colorSchemeBuilder.toolbarColor = ContextCompat.getColor(context, 2131099808) or 0xff000000.toInt()
                            } else {
                                colorSchemeBuilder.toolbarColor = ContextCompat.getColor(context, 2131100815) or 0xff000000.toInt()
                            }
                            // The intent was just created, so this check always passes. The
                            // SESSION extra, even with a null binder, is what marks a VIEW intent
                            // as a Custom Tabs request.
                            if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                                val sessionBundle = Bundle()
                                sessionBundle.putBinder("android.support.customtabs.extra.SESSION", null)
                                intent.putExtras(sessionBundle)
                            }
                            intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true)
                            val toolbarColor = colorSchemeBuilder.toolbarColor
                            val colorBundle = Bundle()
                            // Both branches above set toolbarColor, so the colour extra is added
                            // here.
                            if (toolbarColor != null) {
                                colorBundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor)
                            }
                            intent.putExtras(colorBundle)
                            intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0)
                            val launcher = CustomTabsLauncher(intent)
                            val link = Slave.game_ads_responce_Link
                            // The link is read again from Slave before launching, and the launch
                            // is skipped if it has become empty.
                            if (link != null && !link.equals("", ignoreCase = true)) {
                                launcher.launchUrl(context, Uri.parse(Slave.game_ads_responce_Link))
                            }
                        }
                        // This is a separate check, not an else, but the two mode strings differ,
                        // so at most one launch happens. open_with_chrome sends a plain VIEW
                        // intent for the link and leaves the choice of app to the system.
                        if (Slave.getGame_ads_responce_view_type_game.equals("open_with_chrome", ignoreCase = true)) {
                            context.startActivity(
                                Intent("android.intent.action.VIEW", Uri.parse(Slave.game_ads_responce_Link))
                            )
                        }
                    }
                }
            }
        }
    }
}
