/*
 * Watches a flexible in-app update and, once its download has finished, asks the shared manager to
 * install it.
 */
package inappupdate

import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus

/** Installs a flexible update once it is downloaded. */
class UpdateListener(private val helper: InAppUpdateHelper) : InstallStateUpdatedListener {
    override fun onStateUpdate(state: InstallState) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            // If no manager is kept, the downloaded update stays uninstalled.
            helper.appUpdateManager?.completeUpdate()
        }
    }
}
