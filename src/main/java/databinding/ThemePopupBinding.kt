/*
 * Binds an already inflated theme popup: bind casts the view to LinearLayout and finds the three
 * option texts by id. The non-null constructor parameters make bind throw if any id is missing.
 */
package databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.galrifen.documentreaderapp.R

/**
 * The theme popup's three choices.
 */
class ThemePopupBinding(
    private val rootView: LinearLayout,
    @JvmField val tvDark: TextView,
    @JvmField val tvLight: TextView,
    @JvmField val tvDefault: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): ThemePopupBinding = ThemePopupBinding(
            view as LinearLayout,
            view.findViewById(R.id.tvDark),
            view.findViewById(R.id.tvLight),
            view.findViewById(R.id.tvDefault)
        )
    }
}
