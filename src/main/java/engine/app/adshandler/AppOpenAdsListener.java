/*
 * Relays app-open ad events to the caller's AppFullAdsListener and starts the next attempt when
 * one fails. Each failure raises the shared LoadAdData index and calls AHandler.showAppOpenAd
 * again with the same context, data and listener, so successive attempts move through the index
 * one step at a time.
 */
package engine.app.adshandler;

import android.app.Activity;
import android.util.Log;

import engine.app.enginev4.AdsEnum;
import engine.app.listener.AppFullAdsListener;
import adrequest.LoadAdData;
import app.callbacks3.AdLogger;

class AppOpenAdsListener implements AppFullAdsListener {

    final AHandler handler;
    final AppFullAdsListener  val$listener;
    final LoadAdData val$loadAdData;
    final  Activity val$context;
    public AppOpenAdsListener(Activity val$context, AHandler handler, LoadAdData val$loadAdData, AppFullAdsListener val$listener) {

        this.handler=handler;
        this.val$listener=val$listener;
        this.val$loadAdData=val$loadAdData;
        this.val$context=val$context;
    }

    @Override
    public final void onFullAdFailed(AdsEnum provider, String message) {
        // The index is raised before the retry so the retry reads it; for example, a failure at
        // index 0 stores 1 and showAppOpenAd then runs with index 1. No upper limit is checked in
        // this class.
        val$loadAdData.index++;
        handler.showAppOpenAd(val$context, val$loadAdData, val$listener);
        // The caller hears of every failure, after the next attempt has already been started, not
        // only of a final one.
        if (val$listener != null)
            val$listener.onFullAdFailed(provider, message);
        AdLogger.appendAndLog(new StringBuilder("NewEngine  loadAppOpenAds onFullAdFailed ").append(val$loadAdData.index).append(" ")
                .append(provider.name()).append(" msg "), message, "AHandler");
    }

    @Override
    public final void onFullAdClosed() {
        if (val$listener != null)
            val$listener.onFullAdClosed();
        Log.d("AHandler", "NewEngine  loadAppOpenAds onFullAdClosed");
    }

    @Override
    public final void onFullAdLoaded() {
        if (val$listener != null)
            val$listener.onFullAdLoaded();
        Log.d("AHandler", "NewEngine  loadAppOpenAds onFullAdLoaded");
    }
}
