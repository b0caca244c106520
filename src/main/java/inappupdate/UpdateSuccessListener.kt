package inappupdate

import android.app.Activity
import applisteners.AppListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * Starts a flexible update when one is available (its result comes back as request 530);
 * otherwise the activity runs its launch checks.
 */
class UpdateSuccessListener(private val helper: InAppUpdateHelper, private val activity: Activity) :
    OnSuccessListener<AppUpdateInfo> {
    override fun onSuccess(info: AppUpdateInfo) {
        val manager = helper.appUpdateManager
        if (manager != null && info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
            && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
        ) {
            helper.updateListener?.let { manager.registerListener(it) }
            manager.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, activity, 530)
        } else {
            (activity as? AppListener)?.checkAppLaunch()
        }
    }
}
