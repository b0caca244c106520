package com.tools.camscanner.base

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import constants.FileNameConstants
import state.AdStateHolder

/**
 * A scanner screen: it makes its views, shows its root view, then sets up its content.
 */
abstract class BaseActivity : AppCompatActivity() {

    val fileNameConstants = FileNameConstants

    abstract val rootView: View?

    abstract fun bindViews()

    abstract fun setUpPreview()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AdStateHolder.appContext = applicationContext
        bindViews()
        setContentView(rootView)
        setUpPreview()
    }

    private var loadingDialog: Dialog? = null

    /** [hide] true takes the view out of the layout, false shows it. */
    fun setVisibilityOf(view: View, hide: Boolean) {
        view.visibility = if (hide) View.GONE else View.VISIBLE
    }

    /** The screen's title in the text view [titleId]; [showBack] puts the back arrow in the action bar. */
    fun setUpToolbar(titleId: Int, title: String?, showBack: Boolean) {
        when (val titleView = findViewById<View>(titleId)) {
            is androidx.appcompat.widget.Toolbar -> titleView.title = title
            is TextView -> titleView.text = title
        }
        supportActionBar?.title = title
        supportActionBar?.setDisplayHomeAsUpEnabled(showBack)
    }

    fun showLoading() {
        val dialog = loadingDialog ?: Dialog(this).apply {
            setContentView(ProgressBar(this@BaseActivity))
            setCancelable(false)
        }.also { loadingDialog = it }
        if (!isFinishing && !dialog.isShowing) dialog.show()
    }

    fun dismissLoading() {
        loadingDialog?.let { if (it.isShowing) it.dismiss() }
    }

    fun logEvent(screen: String, event: String) {
        Log.d("AnalyticsLogger", screen + "_" + event)
    }

    /** The screen's toolbar, when it has one. */
    open val toolbar: androidx.appcompat.widget.Toolbar? get() = null

    /** The exit prompt: the same dialog as [showConfirmDialog]. */
    fun showExitDialog(title: String, message: String, listener: DialogInterface.OnClickListener) {
        showConfirmDialog(title, message, listener)
    }

    /** Asks [title]/[message]; yes goes to [listener], no closes the dialog. */
    fun showConfirmDialog(title: String, message: String, listener: DialogInterface.OnClickListener) {
        AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, listener)
            .setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    companion object {
        /** The local backup folder (LocalBackUpFragment scans it). */
        @JvmField
        val PATH_UPLOAD: String = AdStateHolder.rootPath() + "PDFScanner Backup"

        /** The scanned documents' folders, one per document (LandingActivity saves a page there). */
        @JvmField
        val foldersPath: String = AdStateHolder.rootPath() + ".PDFScanner"

        /** Where LandingActivity saves a single rotated scan page opened from a list. */
        @JvmField
        val scanDataPath: String = PATH_UPLOAD
    }
}
