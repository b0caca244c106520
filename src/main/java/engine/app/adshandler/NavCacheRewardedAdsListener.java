/*
 * Keeps retrying the rewarded ad cache and reports when one loads. Each failure raises the shared
 * LoadAdData index and calls AHandler.getNewNavCacheRewardedAds with the same activity, data and
 * CompletionListener. A loaded ad signals the listener through onDone.
 */
package engine.app.adshandler;

import android.app.Activity;

import engine.app.enginev4.AdsEnum;
import engine.app.listener.AppFullAdsListener;
import adrequest.LoadAdData;
import app.listener.CompletionListener;
import app.callbacks3.AdLogger;

class NavCacheRewardedAdsListener implements AppFullAdsListener {

    final AHandler handler;
    final CompletionListener  loadedListener;
    final  LoadAdData  loadAdData;
    final Activity activity;
    public NavCacheRewardedAdsListener(Activity activity, AHandler handler, LoadAdData loadAdData,  CompletionListener loadedListener) {
        this.handler=handler;
        this.loadedListener=loadedListener;
        this.loadAdData=loadAdData;
        this.activity=activity;
    }

    @Override
    public final void onFullAdFailed(AdsEnum provider, String message) {
        final LoadAdData loadAdData = this.loadAdData;
        // Failure at index 3 stores 4 for the retry.
        final int failureCount = loadAdData.index + 1;
        loadAdData.index = failureCount;
        // Retry with the next provider
        handler.getNewNavCacheRewardedAds(this.activity, loadAdData, loadedListener);
        AdLogger.appendAndLog(new StringBuilder("NewEngine loadNavigationCacheRewardedAds onAdFailed ").append(failureCount).append(" ")
                .append(provider).append(" msg "), message, "AHandler");
    }

    @Override
    public final void onFullAdClosed() {
        System.out.println("AHandler.onFullAdClosed");
    }

    @Override
    public final void onFullAdLoaded() {
        System.out.println("AHandler.loadNavigationCacheRewardedAds");
        // Called with no null check, so the listener must not be null when an ad loads.
        loadedListener.onDone();
    }
}
