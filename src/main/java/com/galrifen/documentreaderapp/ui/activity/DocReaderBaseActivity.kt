package com.galrifen.documentreaderapp.ui.activity

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.Window
import android.widget.ProgressBar
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.galrifen.documentreaderapp.R
import com.galrifen.documentreaderapp.enums.ShareOptions
import com.galrifen.documentreaderapp.ui.model.FormatItem
import com.galrifen.documentreaderapp.ui.viewModel.DashboardViewModel
import engine.app.adshandler.AHandler
import engine.app.openads.AppOpenAdsHandler

/**
 * Base of the reader's activities: the file type shown, the view model the screens share, the
 * loading dialog, the banner and sharing to one app.
 */
abstract class DocReaderBaseActivity : AppCompatActivity() {

    /** Type of the files listed: "All", "PDF", "DOC", "PPT", "Excel", "CSV", "XML" or "TXT". */
    var fileType: String = "All"

    /** Shared with the screens (they take it as their activity's view model). */
    val dashboardViewModelLazy: Lazy<DashboardViewModel> = viewModels()

    var loadingDialog: Dialog? = null

    val formatItems: ArrayList<FormatItem> by lazy {
        arrayListOf(
            FormatItem(0, "All", R.drawable.doc_icon),
            FormatItem(1, "PDF", R.drawable.pdf_icon),
            FormatItem(2, "DOC", R.drawable.doc_icon),
            FormatItem(3, "PPT", R.drawable.ppt_icon),
            FormatItem(4, "Excel", R.drawable.xlsx_icon),
            FormatItem(5, "CSV", R.drawable.csv_icon),
            FormatItem(6, "XML", R.drawable.xml_icon),
            FormatItem(7, "TXT", R.drawable.txt_icon),
        )
    }

    interface ItemClickListener {
        fun onDialogClick(dialog: DialogInterface?)
    }

    /** Another screen opens on top: no app-open ad comes in between. */
    fun prepareScreenChange() {
        AppOpenAdsHandler.isAppOpenAdAllowed = false
    }

    fun restorePreviousState() {
        AppOpenAdsHandler.isAppOpenAdAllowed = true
    }

    /** A screen was opened: the full ad of that place, if any. */
    fun onScreenOpened(placeKey: String, eventValue: String) {
        AHandler.getInstance().showFullAds(this, placeKey, eventValue)
    }

    fun addBannerAds(pageId: String): View {
        return AHandler.getInstance().getTopBanner(this, pageId)
    }

    fun showLoading() {
        val dialog = loadingDialog ?: Dialog(this).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(ProgressBar(this@DocReaderBaseActivity))
            setCancelable(false)
        }.also { loadingDialog = it }
        if (!isFinishing && !dialog.isShowing) dialog.show()
    }

    fun hideLoading() {
        loadingDialog?.let { if (it.isShowing) it.dismiss() }
    }

    /** Shares the files to one app; a toast when that app is not installed. */
    fun shareToApp(option: ShareOptions, packageName: String, uris: ArrayList<Uri>?) {
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
            type = "*/*"
            setPackage(packageName)
            putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        // Started and caught, not resolved first: the manifest declares no <queries>, so on Android 11+
        // resolving an installed app's package would find nothing.
        try {
            startActivity(intent)
        } catch (e: android.content.ActivityNotFoundException) {
            Toast.makeText(this, getString(R.string.app_not_installed, option.toString()), Toast.LENGTH_SHORT).show()
        }
    }
}
