package com.galrifen.documentreaderapp.ui.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * The manage-files sheet's positive action: opens the system page that grants this app all-files
 * access.
 */
class ManageFilePermissionListener(private val activity: Activity) : Callback2 {
    override fun invoke() {
        activity.startActivity(
            Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                .setData(Uri.parse("package:" + activity.packageName))
        )
    }
}
