/*
 * Handles clicks for two unrelated cases chosen by mode, each casting owner, subject and
 * dismissible to the types it needs. Mode 0 copies the color picker's color to the doodle seek bar
 * background and the brush, then closes the dialog. Any other mode reads which popup entry was
 * tapped and applies that night mode, then saves the choice. It then rebuilds the settings
 * destination, broadcasts a file-data refresh and closes the popup.
 */
package com.example.more_tools.activity

import common.AnalyticsLogger
import databinding.ThemePopupBinding
import app.toast.getThemePreferences
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import android.content.Intent
import android.view.View
import android.widget.PopupWindow

import androidx.appcompat.app.AppCompatDelegate

import com.afollestad.materialdialogs.MaterialDialog
import com.github.danielnilsson9.colorpickerview.view.ColorPickerView
import com.galrifen.documentreaderapp.ui.activity.MainActivity
import com.galrifen.documentreaderapp.ui.fragment.SettingsFragment

class ThemeClickListener(
    val owner: Any,
    val mode: Int,
    val subject: Any, val dismissible: Any
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val editor = owner as ImageEditor
                val colorPicker = subject as ColorPickerView
                val dialog = dismissible as MaterialDialog
                // A failure while applying the color is only printed, so the dialog below is still
                // dismissed.
                try {
                    editor.doodleSeekBar.setBackgroundColor(colorPicker.color)
                    val color = colorPicker.color
                    editor.doodleEditor.brushView?.setBrushColor(color)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                dialog.dismiss()
            }

            else -> {
                val popupBinding = owner as ThemePopupBinding
                val fragment = subject as SettingsFragment
                val popupWindow = dismissible as PopupWindow
                // Any view other than the dark or light entry counts as "Default".
                val themeToSet: String = if (v == popupBinding.tvDark) {
                    "Dark"
                } else if (v == popupBinding.tvLight) {
                    "Light"
                } else  {
                    "Default"
                }

                fragment.beforeThemeChange()
                // "Dark" maps to night mode on, "Light" to off and "Default" to follow the system;
                // setDefaultNightMode then applies the mode app-wide.
                val nightMode = if (themeToSet == "Dark") {
                    AppCompatDelegate.MODE_NIGHT_YES
                } else if (themeToSet == "Light") {
                    AppCompatDelegate.MODE_NIGHT_NO
                } else  {
                    AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                }
                AppCompatDelegate.setDefaultNightMode(nightMode)
                // The choice is saved under "AppThemePreferences" only while the fragment is
                // attached to a context.
                fragment.context?.let {
                    it.getThemePreferences().edit().putString("AppThemePreferences", themeToSet).apply()
                }

                // Pops the current destination, then navigates to 2131363430, so the screen is
                // rebuilt under the new theme.
                AnalyticsLogger.findNavController(fragment).popBackStack()

                AnalyticsLogger.findNavController(fragment).navigate(2131363430, null, null)
                fragment.afterThemeChange()
                // The cast requires the fragment's host to be MainActivity.
                val activity = fragment.activity as MainActivity
                val refreshIntent = Intent("Refetch_File_Manager_Data")
                refreshIntent.putExtra("data_refresh_listener", true)
                // Sent through LocalBroadcastManager, so only receivers in this process registered
                // for "Refetch_File_Manager_Data" get it, with "data_refresh_listener" set to
                // true.
                LocalBroadcastManager.getInstance(activity).sendBroadcast(refreshIntent)
                popupWindow.dismiss()
            }
        }
    }
}
