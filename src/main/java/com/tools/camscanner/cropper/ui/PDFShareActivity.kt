/*
 * Hosts a PDF share screen. onCreate passes the intent's file path and operation name to a share
 * fragment in fragment_container_view, and back presses go to that fragment when it implements
 * BackPressHandler. When a share target is picked, shareFiles sets returningFromShare. The next
 * onRestart then turns off AppOpenAdsHandler.isAppOpenAdAllowed and clears the flag.
 */
package com.tools.camscanner.cropper.ui

import android.net.Uri
import android.os.Bundle
import android.util.Log
import com.galrifen.documentreaderapp.enums.ShareOptions
import com.galrifen.documentreaderapp.ui.activity.DocReaderBaseActivity
import com.galrifen.documentreaderapp.ui.ui.fragment.PdfShareGenericFragment
import com.galrifen.documentreaderapp.ui.utils.FileUtils2
import com.tools.camscanner.R
import com.tools.camscanner.databinding.ActivityPdfShareBinding
import engine.app.openads.AppOpenAdsHandler
import app.share2.BackPressHandler
import app.share2.ShareCallback

class PDFShareActivity : DocReaderBaseActivity(), ShareCallback {
    /**
     * Set by shareFiles and cleared in onRestart, so only the first restart after a share changes
     * the ad setting.
     */
    private var returningFromShare: Boolean = false

    override fun onBackPressed() {
        // The fragment's handler takes back when present; otherwise the default back handling runs.
        val currentFragment = supportFragmentManager.findFragmentById(R.id.fragment_container_view)
        if (currentFragment is BackPressHandler) {
            currentFragment.onBackPressed()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityPdfShareBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val filePath = intent.getStringExtra("file_path")
        val operationName = intent.getStringExtra("operation_name")

        // If either extra is missing, the layout shows with no fragment added, so back presses
        // fall through to the default handling.
        if (filePath == null || operationName == null) return

        val fragment = PdfShareGenericFragment().apply {
            arguments = Bundle().apply {
                putString("file_path", filePath)
                putString("operation_name", operationName)
            }
        }

        // savedInstanceState is not checked, so on recreation this replace swaps any restored
        // fragment for a fresh one.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container_view, fragment, "findThisFragment")
            .commit()
    }

    override fun onRestart() {
        super.onRestart()
        // onRestart runs only after the activity was stopped, such as when the share target
        // covered it.
        if (returningFromShare) {
            AppOpenAdsHandler.isAppOpenAdAllowed = false
            returningFromShare = false
        }
    }

    override fun onResume() {
        super.onResume()
        Log.d("pdfShareOnResume", "pdfShareOnResume")
    }

    /**
     * uris may be null and is passed on unchanged. MORE goes to FileUtils2.shareFiles, while each
     * other option gives shareToApp a fixed package name.
     */
    override fun shareFiles(uris: ArrayList<Uri>?, shareTo: ShareOptions) {
        returningFromShare = true
        when (shareTo) {
            ShareOptions.WHATSAPP ->    shareToApp(shareTo, "com.whatsapp", uris)
            ShareOptions.SKYPE ->       shareToApp(shareTo, "com.skype.raider", uris)
            ShareOptions.TEAMS ->       shareToApp(shareTo, "com.microsoft.teams", uris)
            ShareOptions.GMAIL ->       shareToApp(shareTo, "com.google.android.gm", uris)
            ShareOptions.MORE ->        FileUtils2.shareFiles(this, uris)
        }
    }
}
