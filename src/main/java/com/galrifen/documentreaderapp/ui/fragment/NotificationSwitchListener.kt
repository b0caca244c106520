/*
 * Handles the settings screen's notification switch, which gates the background file-listening
 * service. Turning it on needs two things in order: the manage-file permission, checked through
 * the activity, and then notification permission, checked as the runtime POST_NOTIFICATIONS grant
 * on API 33+ or through NotificationManager below that. If either is missing, the switch is set
 * back to off and the user is sent to grant it. Only a full grant saves the preference and calls
 * updateFileListeningService. Turning it off saves false, then updates the service and opens
 * notification settings on API 33+, or stops FileListeningService directly on older versions.
 */
package com.galrifen.documentreaderapp.ui.fragment

import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.widget.CompoundButton
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.galrifen.documentreaderapp.ui.activity.MainActivity
import com.galrifen.documentreaderapp.ui.activity.ManageFilePermissionListener
import com.galrifen.documentreaderapp.ui.newfileobserver.FileListeningService
import databinding.FragmentSettingsBinding
import app.sheets.ManageFileDialogFragment
import app.toast.getThemePreferences
import app.toast.setNotificationEnabled

class NotificationSwitchListener(private val fragment: SettingsFragment) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // The cast throws if the fragment is detached (activity is null) or is hosted by a
        // different activity type.
        val activity: MainActivity = fragment.activity as MainActivity
        activity.let { safeActivity ->
            val notificationIsGranted = ContextCompat.checkSelfPermission(
                safeActivity,
                "android.permission.POST_NOTIFICATIONS"
            ) == PackageManager.PERMISSION_GRANTED
            // Both permission states are read up front, before isChecked is looked at, although
            // the off branch uses neither.
            val activeAllPermission = safeActivity.hasManageFilePermission()
            // Switched on: each check below must pass before the preference is written.
            if (isChecked) {
                if (activeAllPermission) {
                    // API 33 is the first level where POST_NOTIFICATIONS is a runtime permission,
                    // so only from there is checkSelfPermission meaningful.
                    if (Build.VERSION.SDK_INT >= 33) {
                        if (notificationIsGranted) {
                            val context = fragment.context
                            if (context != null) {
                                val themePreferences = context.getThemePreferences()
                                // isChecked is always true on this path, so this stores true.
                                themePreferences.setNotificationEnabled(isChecked)
                            }
                            safeActivity.updateFileListeningService()
                        } else {
                            (fragment.getBinding() as FragmentSettingsBinding).notificationSwitch.setChecked(false)
                            // The switch has already been reverted, so the preference stays off
                            // while the system permission prompt is shown.
                            ActivityCompat.requestPermissions(
                                safeActivity,
                                arrayOf("android.permission.POST_NOTIFICATIONS"),
                                184
                            )
                        }
                    } else {
                        // "notification" is the notification system service name; the !! throws if
                        // the fragment has lost its context.
                        val systemService = fragment.context!!.getSystemService("notification")
                        val notificationManager: NotificationManager = systemService as NotificationManager
                        // Below API 33 there is no runtime prompt, so the only check is whether
                        // the user has blocked notifications for the app.
                        if (notificationManager.areNotificationsEnabled()) {
                            val context = fragment.context
                            if (context != null) {
                                val themePreferences =
                                    context.getThemePreferences()
                                themePreferences.setNotificationEnabled(isChecked)
                            }
                            safeActivity.updateFileListeningService()
                        } else {
                            (fragment.getBinding() as FragmentSettingsBinding).notificationSwitch.setChecked(false)
                            // Set on the activity before leaving for system settings, so the
                            // activity knows the settings screen was opened from here.
                            safeActivity.openedNotificationSettings = true
                            // Opens this app's own notification settings page; the package extra
                            // picks the app, and a null package name is put as null.
                            val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            fragment.startActivity(
                                intent.putExtra(
                                    "android.provider.extra.APP_PACKAGE",
                                    fragment.context?.packageName
                                )
                            )
                        }
                    }
                } else {
                    (fragment.getBinding() as FragmentSettingsBinding).notificationSwitch.setChecked(false)
                    // Without the manage-file permission nothing else is checked; the dialog gets
                    // a listener bound to the activity.
                    val newFileObserverFragment = ManageFileDialogFragment(ManageFilePermissionListener(safeActivity))
                    newFileObserverFragment.show(safeActivity.supportFragmentManager, newFileObserverFragment.tag)
                }
            } else {
                // Switched off: the preference is written as false whatever the permission states
                // are.
                val context = fragment.context
                if (context != null) {
                    val themePreferences = context.getThemePreferences()
                    themePreferences.setNotificationEnabled(isChecked)
                }
                // On API 33+ the service is refreshed rather than stopped, and the user is also
                // taken to notification settings.
                if (Build.VERSION.SDK_INT >= 33) {
                    safeActivity.updateFileListeningService()
                    safeActivity.openedNotificationSettings = true
                    val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    fragment.startActivity(
                        intent.putExtra(
                            "android.provider.extra.APP_PACKAGE",
                            fragment.context?.packageName
                        )
                    )
                } else {
                    // Older versions stop the service with an explicit intent; if it is not
                    // running, this does nothing.
                    safeActivity.stopService(
                        Intent(
                            safeActivity,
                            FileListeningService::class.java
                        )
                    )
                }
            }
        }
    }

}
