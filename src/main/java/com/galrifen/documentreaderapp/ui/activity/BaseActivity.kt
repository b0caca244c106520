package com.galrifen.documentreaderapp.ui.activity

import android.Manifest
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import analytics.AnalyticsLogger
import app.listener.AdCallback
import app.toast.showToast
import com.galrifen.documentreaderapp.enums.ShareOptions
import engine.app.adshandler.AHandler

/**
 * Base of the home activity: binds its layout, shows the banner and the loading dialog, checks
 * the storage permission, starts the new-file service and shares files to a chosen app.
 */
abstract class BaseActivity : AppCompatActivity() {

    lateinit var binding: ViewBinding
    private var loadingDialog: Dialog? = null

    abstract fun inflateBinding(): ViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding()
        setContentView(binding.root)
    }

    open fun checkAppLaunch() {
    }

    fun isPermissionGranted(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED
        }
    }

    /** Starts the service that announces new files (FileListeningService). */
    fun startNotificationService() {
        val intent = Intent().setClassName(this,
            "com.galrifen.documentreaderapp.ui.newfileobserver.FileListeningService")
        try {
            ContextCompat.startForegroundService(this, intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Shows the loading dialog while a file handed in from outside is prepared. */
    fun prepareMapperOpen() {
        if (loadingDialog == null) {
            loadingDialog = Dialog(this).apply {
                setContentView(ProgressBar(this@BaseActivity))
                setCancelable(false)
            }
        }
        loadingDialog?.show()
    }

    fun dismissLoading() {
        loadingDialog?.dismiss()
    }

    fun createBanner(pageId: String): View {
        return AHandler.getInstance().getBottomBanner(this, pageId, object : AdCallback {})
    }

    fun logEvent(screen: String, event: String) {
        AnalyticsLogger.logEvent(this, screen + "_" + event)
    }

    /** Sends the files to the app with this package; a toast when it is not installed. */
    fun shareToApp(option: ShareOptions, packageName: String, uris: ArrayList<Uri>?) {
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
            type = "*/*"
            setPackage(packageName)
            putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            showToast(this, "$option is not installed")
        }
    }
}
