package com.example.more_tools.fragment

import android.app.Activity
import android.content.SharedPreferences
import androidx.fragment.app.Fragment
import android.preference.PreferenceManager

/** The PDF tools' settings (master password). */
class SettingsFragment : Fragment() {
    val hostActivity: Activity get() = requireActivity()
    val preferences: SharedPreferences get() = PreferenceManager.getDefaultSharedPreferences(hostActivity)

    companion object {
        const val REQUEST_CODE = 1
    }
}
