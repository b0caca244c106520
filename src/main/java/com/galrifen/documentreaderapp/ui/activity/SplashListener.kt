package com.galrifen.documentreaderapp.ui.activity

import common.LaunchAdsCallback

/** The splash's side of the launch full ad: once it has closed, or none was shown, the home screen opens. */
class SplashListener(private val activity: SplashActivity) : LaunchAdsCallback {
    override fun onFullAdClosed() {
        activity.launchApp()
    }
}
