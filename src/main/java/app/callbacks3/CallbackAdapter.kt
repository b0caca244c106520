package app.callbacks3

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.localbackup.ui.LocalBackUpFragment

/** Shared callback; [kind] selects the target. Kind 20: pulling the backup grid scans it again. */
class CallbackAdapter(val target: Any, val kind: Int) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        when (kind) {
            else -> (target as LocalBackUpFragment).loadFiles()
        }
    }
}
