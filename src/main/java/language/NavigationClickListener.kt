package language

import android.app.Activity
import android.view.View

/**
 * The language screen's toolbar navigation: kind 0 goes back as the Back key does.
 */
class NavigationClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 0) {
            (target as Activity).onBackPressed()
        }
    }
}
