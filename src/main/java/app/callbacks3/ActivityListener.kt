package app.callbacks3

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.home.HomeFragment

/** Pulling the home folder grid reads the folders again. */
class ActivityListener(val fragment: HomeFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.presenter.refresh()
    }
}
