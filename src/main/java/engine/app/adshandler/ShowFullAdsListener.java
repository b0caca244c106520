package engine.app.adshandler;

import android.app.Activity;
import android.util.Log;

import engine.app.enginev4.AdsEnum;
import engine.app.listener.AppFullAdsListener;
import adrequest.LoadAdData;
import app.callbacks3.AdLogger;

/**
 * Shows a navigation full ad. A failure goes back to showNavFullAds with the shared count.
 */
class ShowFullAdsListener implements AppFullAdsListener {

    final AHandler handler;
    final LoadAdData val$loadAdData;
    final Activity val$context;
    final String val$pageID;
    public ShowFullAdsListener(Activity val$context, AHandler handler,  LoadAdData val$loadAdData,String val$pageID) {
        this.handler=handler;
        this.val$loadAdData=val$loadAdData;
        this.val$context=val$context;
        this.val$pageID=val$pageID;
    }

    @Override
    public final void onFullAdFailed( AdsEnum provider, String message) {
        // This must run before showNavFullAds so the retry sees the new count. No limit is checked
        // here.
        val$loadAdData.index=val$loadAdData.index+1;
        handler.showNavFullAds(val$context, val$pageID, val$loadAdData);
        // This runs after the retry call and uses provider.name(), so the provider must be
        // non-null.
        AdLogger.appendAndLog(new StringBuilder("NewEngine  showFullAds onFullAdFailed ").append(val$loadAdData.index).append(" ")
                .append(provider.name()).append(" msg "), message, "AHandler");
    }

    @Override
    public final void onFullAdClosed() {
        Log.d("AHandler", "NewEngine  showFullAds onFullAdClosed");
    }

    @Override
    public final void onFullAdLoaded() {
        Log.d("AHandler", "NewEngine  showFullAds onFullAdLoaded");
    }
}
