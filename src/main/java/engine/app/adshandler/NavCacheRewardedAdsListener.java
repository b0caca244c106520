package engine.app.adshandler;

import android.app.Activity;

import engine.app.enginev4.AdsEnum;
import engine.app.listener.AppFullAdsListener;
import adrequest.LoadAdData;
import app.listener.CompletionListener;
import app.callbacks3.AdLogger;

/**
 * Caches a navigation rewarded ad and signals the CompletionListener once one loads.
 */
class NavCacheRewardedAdsListener implements AppFullAdsListener {

    final AHandler handler;
    final CompletionListener  val$loaded;
    final  LoadAdData  val$loadAdData;
    final Activity val$context;
    public NavCacheRewardedAdsListener(Activity val$context, AHandler handler, LoadAdData val$loadAdData,  CompletionListener val$loaded) {
        this.handler=handler;
        this.val$loaded=val$loaded;
        this.val$loadAdData=val$loadAdData;
        this.val$context=val$context;
    }

    @Override
    public final void onFullAdFailed(AdsEnum provider, String message) {
        final LoadAdData loadAdData = this.val$loadAdData;
        // The count is raised before the retry call so the retry sees this failure. The same
        // CompletionListener is passed along, so a later success still reaches it.
        final int failureCount = loadAdData.index + 1;
        loadAdData.index = failureCount;
        // Retry with the next provider
        handler.getNewNavCacheRewardedAds(this.val$context, loadAdData, val$loaded);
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
        // Called without a null check, so the CompletionListener must be non-null.
        val$loaded.onDone();
    }
}
