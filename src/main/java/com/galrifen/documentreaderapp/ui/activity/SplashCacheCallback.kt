package com.galrifen.documentreaderapp.ui.activity

import app.listener.CacheCallback

/** Called when the launch ad is closed or not shown: the splash opens the home screen. */
class SplashCacheCallback(private val activity: SplashActivity) : CacheCallback {
    override fun onDone() {
        activity.launchApp()
    }
}
