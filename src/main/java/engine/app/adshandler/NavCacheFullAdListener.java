/*
 * Keeps retrying the navigation full-ad cache. Each failure raises the shared LoadAdData index and
 * calls AHandler.getNewNavCacheFullPageAd with the same activity and page id. No caller is told of
 * any result; close and load are only printed.
 */
package engine.app.adshandler;

import android.app.Activity;

import engine.app.enginev4.AdsEnum;
import engine.app.listener.AppFullAdsListener;
import adrequest.LoadAdData;
import app.callbacks3.AdLogger;

class NavCacheFullAdListener implements AppFullAdsListener {

    final AHandler handler;
    final  LoadAdData  loadAdData;
    final Activity  activity;
    final String  pageId;
    public NavCacheFullAdListener(Activity activity, AHandler handler, LoadAdData loadAdData, String pageId) {
        this.handler=handler;
        this.loadAdData=loadAdData;
        this.activity=activity;
        this.pageId=pageId;
    }

    @Override
    public final void onFullAdFailed( AdsEnum provider, String message) {
        final LoadAdData loadAdData = this.loadAdData;
        // The next provider position; a failure at index 0 stores 1.
        final int failureCount = loadAdData.index + 1;
        loadAdData.index = failureCount;
        // Retry with the next provider
        handler.getNewNavCacheFullPageAd(this.activity, pageId, loadAdData);
        AdLogger.appendAndLog(new StringBuilder("NewEngine loadNavigationCacheFullAds onAdFailed ").append(failureCount).append(" ").append(provider)
                .append(" msg "), message, "AHandler");
    }

    @Override
    public final void onFullAdClosed() {
        // Close needs no follow-up here.
        System.out.println("BBB AHandler.onFullAdClosed");
    }

    @Override
    public final void onFullAdLoaded() {
        System.out.println("BBB AHandler.onFullAdLoaded");
    }
}
