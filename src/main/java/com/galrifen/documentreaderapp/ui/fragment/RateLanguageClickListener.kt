/*
 * Handles two settings rows chosen by action: 0 logs an event and shows the rate prompt, and any
 * other value logs an event and opens the language screen.
 */
package com.galrifen.documentreaderapp.ui.fragment

import android.content.Intent
import android.view.View
import analytics.AnalyticsLogger
import com.example.languagemodule.LanguageActivity
import engine.app.adshandler.RateAppPrompt

class RateLanguageClickListener(
    private val fragment: SettingsFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> { // Rate Us
                AnalyticsLogger.logEvent(fragment.context, "SETTINGS_RATE_APP")
                RateAppPrompt.show(true, fragment.activity)
            }

            else -> {  // Language
                // The event is logged even when the context turns out to be null and no screen is
                // opened.
                AnalyticsLogger.logEvent(fragment.context, "SETTINGS_CHOOSE_LANGUAGE")
                fragment.context?.let { context ->
                    fragment.startActivity(Intent(context, LanguageActivity::class.java))
                    // Reported only after the language activity has been started, and only when a
                    // context existed.
                    fragment.onExternalScreenOpened("SETTINGS_FRAGMENT", null)
                }
            }
        }
    }
}
