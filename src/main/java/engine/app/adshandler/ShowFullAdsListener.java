/*
 * Retries the navigation full-page ad on failure. Each failure raises the shared LoadAdData index
 * and calls AHandler.showNavFullAds with the same activity and page id. Close and load are only
 * logged.
 */
package engine.app.adshandler;

import android.app.Activity;
import android.util.Log;

import engine.app.enginev4.AdsEnum;
import engine.app.listener.AppFullAdsListener;
import adrequest.LoadAdData;
import app.callbacks3.AdLogger;

class ShowFullAdsListener implements AppFullAdsListener {

    final AHandler handler;
    final LoadAdData loadAdData;
    final Activity activity;
    final String pageId;
    public ShowFullAdsListener(Activity activity, AHandler handler,  LoadAdData loadAdData,String pageId) {
        this.handler=handler;
        this.loadAdData=loadAdData;
        this.activity=activity;
        this.pageId=pageId;
    }

    @Override
    public final void onFullAdFailed( AdsEnum provider, String message) {
        // Raised before the retry so showNavFullAds reads it; index 2 becomes 3. No upper limit is
        // checked in this class.
        loadAdData.index=loadAdData.index+1;
        handler.showNavFullAds(activity, pageId, loadAdData);
        // Logs the raised index, not the one that failed.
        AdLogger.appendAndLog(new StringBuilder("NewEngine  showFullAds onFullAdFailed ").append(loadAdData.index).append(" ")
                .append(provider.name()).append(" msg "), message, "AHandler");
    }

    @Override
    public final void onFullAdClosed() {
        // No caller is notified on close.
        Log.d("AHandler", "NewEngine  showFullAds onFullAdClosed");
    }

    @Override
    public final void onFullAdLoaded() {
        Log.d("AHandler", "NewEngine  showFullAds onFullAdLoaded");
    }
}
