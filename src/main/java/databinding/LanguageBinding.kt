/*
 * Wraps the language screen's ConstraintLayout root and six child views. It has no inflate or
 * bind, so the views are created elsewhere and passed in. Because the parameter types are
 * non-null, construction throws if any of them is null.
 */
package databinding

import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.MaterialToolbar

/**
 * The language screen's views, looked up by LanguageActivity.
 */
class LanguageBinding(
    private val rootView: ConstraintLayout,
    @JvmField val adContainer: LinearLayoutCompat,
    @JvmField val languageHeader: ConstraintLayout,
    @JvmField val languageDivider: View,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val doneButton: LinearLayoutCompat,
    @JvmField val toolbar: MaterialToolbar
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
