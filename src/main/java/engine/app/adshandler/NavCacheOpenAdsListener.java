/*
 * Keeps retrying the app-open ad cache. Each failure raises the shared LoadAdData index and calls
 * AHandler.loadAppOpenAdsCache with the same activity and data. Nothing is reported to a caller,
 * and close and load are only printed.
 */
package engine.app.adshandler;

import android.app.Activity;
import android.util.Log;

import engine.app.enginev4.AdsEnum;
import engine.app.listener.AppFullAdsListener;
import adrequest.LoadAdData;

class NavCacheOpenAdsListener implements AppFullAdsListener {

    final AHandler handler;
    final LoadAdData loadAdData;
    final Activity activity;
    public NavCacheOpenAdsListener(Activity activity, AHandler handler,  LoadAdData loadAdData) {

        this.handler=handler;
        this.loadAdData=loadAdData;
        this.activity=activity;

    }
    @Override
    public final void onFullAdFailed( AdsEnum provider, String message) {
        final LoadAdData loadAdData = this.loadAdData;
        // The index after this failure; index 1 becomes 2.
        final int failureCount = loadAdData.index + 1;
        loadAdData.index = failureCount;
        // Retry with the next provider
        handler.loadAppOpenAdsCache(this.activity, loadAdData);
        Log.d("AHandler", "NewEngine loadNavigationCacheOpenAds onAdFailed " + failureCount + " " + provider + " msg " + message);
    }

    @Override
    public final void onFullAdClosed() {
        System.out.println("AHandler.onFullAdClosed");
    }

    @Override
    public final void onFullAdLoaded() {
        // Load success only logs; no callback is held.
        System.out.println("AHandler.loadNavigationCacheOpenAds");
    }
}
