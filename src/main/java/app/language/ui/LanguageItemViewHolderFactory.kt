/*
 * Inflates one language row without attaching it to the parent and builds its
 * LanguageItemLayoutBinding from the name text, icon and check box found inside the inflated root.
 * The three lookups run in order, and each must succeed before the next starts. missingId tracks
 * the view being sought, so when a lookup returns null the thrown NullPointerException names that
 * view's resource.
 */
package app.language.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import callbacks.ViewHolderFactory
import com.example.languagemodule.R
import databinding.LanguageItemLayoutBinding
import androidx.viewbinding.ViewBindings

class LanguageItemViewHolderFactory : ViewHolderFactory {
    /**
     * The parent must be a ViewGroup; viewType is ignored, so every row uses the same layout.
     */
    override fun invoke(parent: Any, viewType: Any): Any {
        val parent = parent as ViewGroup
        val layoutInflater =
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.language_item_layout,
                    parent,
                    false
                )
        // Id of the view reported when a lookup fails
        var missingId = R.id.languageName
        val languageName =
            ViewBindings.findChildViewById<android.view.View>(layoutInflater, R.id.languageName) as AppCompatTextView?
        if (languageName != null) {
            missingId = R.id.languageIcon
            val languageIcon =
                ViewBindings.findChildViewById<android.view.View>(layoutInflater, R.id.languageIcon)
            if (languageIcon != null) {
                missingId = R.id.radioButton
                val radioButton =
                    ViewBindings.findChildViewById<android.view.View>(layoutInflater, R.id.radioButton) as AppCompatCheckBox?
                if (radioButton != null) {
                    // The root cast assumes the layout's top view is a ConstraintLayout.
                    return LanguageItemLayoutBinding(
                        layoutInflater as ConstraintLayout,
                        languageName,
                        languageIcon,
                        radioButton
                    )
                }
            }
        }
        // For example, if the icon is absent, missingId still holds languageIcon, and the message
        // gives its full resource name.
        val resourceName = layoutInflater.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
