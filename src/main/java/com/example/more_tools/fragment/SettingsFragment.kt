package com.example.more_tools.fragment

import android.app.Activity
import android.content.SharedPreferences
import androidx.fragment.app.Fragment
import android.preference.PreferenceManager

/** The PDF tools' settings (master password, default font size). Nothing in the app shows it (README). */
class SettingsFragment : Fragment() {
    val hostActivity: Activity get() = requireActivity()
    val preferences: SharedPreferences get() = PreferenceManager.getDefaultSharedPreferences(hostActivity)
    /** The default font size the settings show, read again after the font-size dialog (i_2 kind 9). */
    var fontSize = 11

    fun updateFontSize() {
        fontSize = preferences.getInt("DefaultFontSize", 11)
    }

    companion object {
        const val REQUEST_CODE = 1
    }
}
