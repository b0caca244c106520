package com.galrifen.documentreaderapp.ui.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import analytics.AnalyticsLogger
import app.toast.getThemePreferences
import databinding.FragmentSettingsBinding
import engine.app.openads.AppOpenAdsHandler

/**
 * The settings tab: new-file notifications, theme, language, rate and About.
 */
class SettingsFragment : Fragment() {
    private var binding: FragmentSettingsBinding? = null

    /** "Dark", "Light" or "Default", as the theme popup saved it. */
    var selectedTheme: String? = null

    val hostActivity: Activity
        get() = requireActivity()

    fun getBinding(): ViewBinding? = binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val settingsBinding = FragmentSettingsBinding.inflate(inflater, container, false)
        binding = settingsBinding
        return settingsBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val settingsBinding = binding!!
        settingsBinding.notificationSwitch.isChecked =
            requireContext().getThemePreferences().getBoolean("NOTIFICATION_PREF", false)
        afterThemeChange()
        settingsBinding.notificationSwitch.setOnCheckedChangeListener(NotificationSwitchListener(this))
        settingsBinding.themeLayout.setOnClickListener(ThemeAboutClickListener(this, 0))
        settingsBinding.aboutLayout.setOnClickListener(ThemeAboutClickListener(this, 1))
        settingsBinding.rateLayout.setOnClickListener(RateLanguageClickListener(this, 0))
        settingsBinding.languageLayout.setOnClickListener(RateLanguageClickListener(this, 1))
    }

    /** Another screen was opened from here: coming back must not show the app-open ad. */
    fun onExternalScreenOpened(screen: String, detail: String?) {
        AnalyticsLogger.logEvent(context, screen + (detail ?: ""))
        AppOpenAdsHandler.isAppOpenAdAllowed = false
    }

    /** The night mode is about to change, which recreates the screen: no app-open ad for that. */
    fun beforeThemeChange() {
        AppOpenAdsHandler.isAppOpenAdAllowed = false
    }

    /** Reads the saved theme back and shows it on the theme row. */
    fun afterThemeChange() {
        val current = context ?: return
        selectedTheme = current.getThemePreferences().getString("AppThemePreferences", "Default")
        binding?.themeValue?.text = selectedTheme
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
