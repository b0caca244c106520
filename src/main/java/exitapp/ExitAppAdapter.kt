package exitapp

import android.content.Intent
import android.net.Uri
import android.view.View

/** The exit screen's promotion list; [clickHandler] opens a tapped app's link. */
class ExitAppAdapter {
    val clickHandler = ClickHandler()

    class ClickHandler {
        fun openRedirect(v: View?, link: String?) {
            if (v == null || link.isNullOrEmpty()) return
            v.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        }
    }
}
