package customtabs

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat

/** Opens a url with an intent that already carries the custom tab extras. */
class CustomTabsLauncher(val intent: Intent) {
    fun launchUrl(context: Context, url: Uri) {
        intent.data = url
        ContextCompat.startActivity(context, intent, null)
    }
}
