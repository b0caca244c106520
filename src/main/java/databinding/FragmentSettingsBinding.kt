/*
 * Holds the settings layout's ScrollView root and six child views, built by inflate from
 * fragment_settings. @JvmField exposes each child as a plain Java field, so Java callers read
 * binding.themeValue rather than calling a getter.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.viewbinding.ViewBinding
import com.galrifen.documentreaderapp.R

/**
 * The settings tab: the notification switch and the rows that open the theme popup, About, the
 * rate prompt and the language screen.
 */
class FragmentSettingsBinding(
    private val rootView: ScrollView,
    @JvmField val notificationSwitch: SwitchCompat,
    @JvmField val themeLayout: LinearLayout,
    @JvmField val themeValue: TextView,
    @JvmField val languageLayout: LinearLayout,
    @JvmField val rateLayout: LinearLayout,
    @JvmField val aboutLayout: LinearLayout
) : ViewBinding {
    override fun getRoot(): ScrollView = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentSettingsBinding {
            val view: View = inflater.inflate(R.layout.fragment_settings, parent, false)
            // The safe call means a null parent with attachToParent true just skips the add
            // instead of failing.
            if (attachToParent) parent?.addView(view)
            // The cast throws unless the layout root is a ScrollView. The constructor's parameters
            // are non-null Kotlin types, so a findViewById that returns null for a missing id
            // makes construction throw at once.
            return FragmentSettingsBinding(
                view as ScrollView,
                view.findViewById(R.id.notificationSwitch),
                view.findViewById(R.id.themeLayout),
                view.findViewById(R.id.themeValue),
                view.findViewById(R.id.languageLayout),
                view.findViewById(R.id.rateLayout),
                view.findViewById(R.id.aboutLayout)
            )
        }
    }
}
