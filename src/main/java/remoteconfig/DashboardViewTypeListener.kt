/*
 * Completion listener that, only when the task succeeds with a true result, reads the
 * dashboard_view_type string from the holder's remote config.
 */
package remoteconfig

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class DashboardViewTypeListener(val holder: RemoteConfigHolder) : OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        if (task.isSuccessful && task.result) {
            holder!!.remoteConfig.getString("dashboard_view_type")
        }
    }
}
