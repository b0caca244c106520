package com.tools.camscanner.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.tools.camscanner.R
import com.tools.camscanner.fragment.CustomCameraFragment
import com.tools.camscanner.viewmodel.HomeViewModel
import constants.FileNameConstants
import state.AdStateHolder

/**
 * Hosts the camera screen and, in a multi page scan, the review of each captured page.
 */
class CustomCameraActivity : AppCompatActivity() {

    var homeViewModel: HomeViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AdStateHolder.appContext = applicationContext
        setContentView(R.layout.activity_custom_camera)
        homeViewModel = ViewModelProvider(this)[HomeViewModel::class.java]
        if (savedInstanceState == null) {
            // A new scan: the pages of the one before it are not its pages. A retake (the editor's
            // "fromRetake") goes on with the scan's other pages.
            if (!intent.getBooleanExtra("fromRetake", false)) {
                FileNameConstants.clearPathList()
                FileNameConstants.clearTempFiles()
            }
            openScanner("CAM_SCANNER_ACTIVITY", "default")
        }
    }

    /** Shows the camera again, coming from the screen named by [from]. */
    fun openScanner(from: String, mode: String) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.cameraContainer, CustomCameraFragment(), from)
            .commit()
    }

    /** The review screen is up: a new capture waits until it is done. */
    fun onCameraOpened() {
        AdStateHolder.isBusy = true
    }

    companion object {
        /** The camera screen's dialog was answered: it closes. */
        @JvmStatic
        fun onDialogClick(activity: CustomCameraActivity, dialog: android.content.DialogInterface?) {
            dialog?.dismiss()
        }
    }

    /** The review has its page: the camera screen below it is hidden. */
    fun hideCameraControls() {
        supportFragmentManager.fragments.filterIsInstance<CustomCameraFragment>().forEach { it.view?.visibility = View.GONE }
    }
}
