/*
 * Handles two settings rows chosen by action. 0 builds a focusable theme popup with three choices,
 * highlights the current theme, and places it by the clicked view. Any other value logs an event
 * and starts the about-us screen, whose activity class comes from DataHubConstant.
 */
package com.galrifen.documentreaderapp.ui.fragment

import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import analytics.AnalyticsLogger
import com.example.more_tools.activity.ThemeClickListener
import com.galrifen.documentreaderapp.R
import databinding.ThemePopupBinding
import engine.app.adshandler.AHandler
import engine.app.server.v2.DataHubConstant

class ThemeAboutClickListener(
    private val fragment: SettingsFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {  // Theme
                AnalyticsLogger.logEvent(fragment.context, "SETTINGS_THEME")

                // With no context, nothing is shown, but the analytics event above has already
                // been logged.
                fragment.context?.let { context ->
                    val dialogView =
                        LayoutInflater.from(context).inflate(R.layout.theme_popup, null, false)
                    val bindingPopup = ThemePopupBinding.bind(dialogView)
                    // Only the exact strings "Dark" and "Light" are matched; any other value, null
                    // included, highlights the Default option.
                    val firstSelection: TextView = if (fragment.selectedTheme == "Dark") {
                        bindingPopup.tvDark
                    } else if (fragment.selectedTheme == "Light") {
                        bindingPopup.tvLight
                    } else {
                        bindingPopup.tvDefault
                    }
                    // Both width and height wrap the content. The final true makes the
                    // popup focusable.
                    val popupWindow =
                        PopupWindow(dialogView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
                    // A single listener instance serves all three options and is given the
                    // binding, the fragment and the popup it belongs to.
                    val themeClickListener = ThemeClickListener(
                        bindingPopup,
                        1,
                        fragment,
                        popupWindow
                    )
                    bindingPopup.tvDark.setOnClickListener(themeClickListener)
                    bindingPopup.tvLight.setOnClickListener(themeClickListener)
                    bindingPopup.tvDefault.setOnClickListener(themeClickListener)
                    // Only the current choice is recoloured; the other two keep the layout's text
                    // colour. requireContext cannot throw here, because a context was found above.
                    firstSelection.setTextColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.blue_color_light
                        )
                    )
                    // Show the popup just above the clicked view
                    val location = IntArray(2)
                    // NO_GRAVITY makes the offsets absolute screen coordinates. For a view at y=800
                    // with height 120, the popup's top is placed at y=680.
                    v.getLocationOnScreen(location)
                    popupWindow.showAtLocation(
                        v,
                        Gravity.NO_GRAVITY,
                        location[0],
                        location[1] - v.height
                    )
                }
            }

            else -> {  // AboutUs
                AnalyticsLogger.logEvent(fragment.context, "SETTINGS_ABOUT_US")
                val sObj: AHandler = AHandler.getInstance()
                // Throws if the fragment is detached when the row is clicked.
                val activity = fragment.activity!!

                // showAboutUsPage supplies the target activity class for the explicit intent.
                activity.startActivity(
                    Intent(
                        activity,
                        DataHubConstant(activity).showAboutUsPage()
                    )
                )
            }
        }
    }

}
