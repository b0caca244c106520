package com.galrifen.documentreaderapp.ui.activity

import app.listener.LaunchAdsCallback
import engine.app.adshandler.AHandler
import engine.app.adshandler.LaunchAdsHandler

/** Starts the splash's launch-ad decision; the splash goes on once the ad is done or skipped. */
class SplashListener(private val activity: SplashActivity) : LaunchAdsCallback {
    override fun showFullAdsOnLaunch() {
        LaunchAdsHandler(AHandler.getInstance(), activity, SplashCacheCallback(activity)).showFullAdsOnLaunch()
    }
}
