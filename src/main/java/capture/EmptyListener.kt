package capture

import app.listener.LaunchAdsCallback

/** A config-load listener for a load nobody waits on: it does nothing. */
class EmptyListener : LaunchAdsCallback {
    override fun showFullAdsOnLaunch() {
    }
}
