package com.galrifen.documentreaderapp.ui.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher

/**
 * The manage-files sheet's positive action: opens the system page that grants this app all-files
 * access, through [request] when the screen waits for its result.
 */
class ManageFilePermissionListener(
    private val activity: Activity,
    private val request: ActivityResultLauncher<Intent>? = null
) : Callback2 {
    override fun invoke() {
        val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
            .setData(Uri.parse("package:" + activity.packageName))
        if (request != null) request.launch(intent) else activity.startActivity(intent)
    }
}
