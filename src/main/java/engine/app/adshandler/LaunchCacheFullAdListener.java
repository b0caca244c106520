/*
 * Drives the launch full-ad cache load. A failure advances the shared LoadAdData index and calls
 * AHandler.loadLaunchFullAdCache again with the same page id and CacheCallback. A successful load
 * reports completion through CacheCallback.onDone, and a close is only printed.
 */
package engine.app.adshandler;

import android.app.Activity;

import engine.app.enginev4.AdsEnum;
import engine.app.listener.AppFullAdsListener;
import app.listener.CacheCallback;
import adrequest.LoadAdData;
import app.callbacks3.AdLogger;

/**
 * Relays full-ad events while the launch ad cache loads. Every retry shares the one LoadAdData, so
 * its index keeps growing across attempts.
 */
class LaunchCacheFullAdListener implements AppFullAdsListener {

    final AHandler handler;
    final CacheCallback  val$listener;
    final LoadAdData  val$loadAdData;
    final Activity  val$context;
    final String  val$pageID;
    public LaunchCacheFullAdListener(Activity val$context, AHandler handler, LoadAdData val$loadAdData, CacheCallback val$listener, String val$pageID) {

        this.handler=handler;
        this.val$listener=val$listener;
        this.val$loadAdData=val$loadAdData;
        this.val$context=val$context;
        this.val$pageID=val$pageID;
    }

    @Override
    public final void onFullAdFailed( AdsEnum provider, String message) {
        final LoadAdData loadAdData = this.val$loadAdData;
        // The position of the next attempt; a failure at index 2 stores 3.
        final int failureCount = loadAdData.index + 1;
        loadAdData.index = failureCount;
        // Retry with the next provider
        handler.loadLaunchFullAdCache(this.val$context, val$pageID, loadAdData, val$listener);
        AdLogger.appendAndLog(new StringBuilder("NewEngine loadLaunchCacheFullAds onAdFailed ").append(failureCount).append(" ").append(provider)
                .append(" msg "), message, "AHandler");
    }

    @Override
    public final void onFullAdClosed() {
        System.out.println("NewEngine loadLaunchCacheFullAds onFullAdClosed");
    }

    @Override
    public final void onFullAdLoaded() {
        // The callback may be null, in which case a load is only printed.
        if (val$listener != null){
            val$listener.onDone();
        }
        System.out.println("NewEngine loadLaunchCacheFullAds onFullAdLoaded");
    }
}
