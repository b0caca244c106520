/*
 * Keeps one language row's root and its three child views together. Construction is left to
 * callers, and all four views must be non-null.
 */
package databinding

import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * One row of the language list.
 */
class LanguageItemLayoutBinding(
    private val rootView: ConstraintLayout,
    @JvmField val languageName: AppCompatTextView,
    @JvmField val languageIcon: View,
    @JvmField val radioButton: AppCompatCheckBox
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
