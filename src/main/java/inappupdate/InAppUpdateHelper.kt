package inappupdate

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallStateUpdatedListener

/** What the home screen keeps of a running in-app update check. */
class InAppUpdateHelper {
    var context: Context? = null
    var appUpdateManager: AppUpdateManager? = null
    var updateListener: InstallStateUpdatedListener? = null
}
