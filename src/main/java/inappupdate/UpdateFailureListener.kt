package inappupdate

import android.app.Activity
import applisteners.AppListener
import com.google.android.gms.tasks.OnFailureListener

/** Without update info the activity goes on with its launch checks. */
class UpdateFailureListener(private val activity: Activity) : OnFailureListener {
    override fun onFailure(e: Exception) {
        (activity as? AppListener)?.checkAppLaunch()
    }
}
