/*
 * Relays rewarded-ad events and retries on failure. Each failure raises the shared LoadAdData
 * index and calls AHandler.showRewardedAd again, passing the RewardedEarnedListener on so the next
 * attempt can use it. Close and load are only logged.
 */
package engine.app.adshandler;

import android.app.Activity;
import android.util.Log;

import engine.app.enginev4.AdsEnum;
import engine.app.listener.AppFullAdsListener;
import adrequest.LoadAdData;
import app.listener.RewardedEarnedListener;
import app.callbacks3.AdLogger;

class RewardedAdsListener implements AppFullAdsListener {

    final AHandler handler;
    final LoadAdData  loadAdData;
    final Activity activity;
    final RewardedEarnedListener  rewardedEarnedListener;
    public RewardedAdsListener(Activity activity, AHandler handler, LoadAdData loadAdData, RewardedEarnedListener rewardedEarnedListener) {
        this.handler=handler;
        this.loadAdData=loadAdData;
        this.activity=activity;
        this.rewardedEarnedListener=rewardedEarnedListener;
    }

    @Override
    public final void onFullAdFailed(AdsEnum provider, String message) {
        // The count is raised before showRewardedAd so the retry sees this failure. No upper
        // limit is checked in this class.
        loadAdData.index++;
        handler.showRewardedAd(activity, loadAdData, rewardedEarnedListener);
        // The logged index is the raised one, for example 1 after a failure at index 0.
        AdLogger.appendAndLog(new StringBuilder("NewEngine  loadRewardedAds onFullAdFailed ").append(loadAdData.index).append(" ")
                .append(provider.name()).append(" msg "), message, "AHandler");
    }

    @Override
    public final void onFullAdClosed() {
        // The RewardedEarnedListener is not called from this class; it is only handed to each
        // retry.
        Log.d("AHandler", "NewEngine  loadRewardedAds onFullAdClosed");
    }

    @Override
    public final void onFullAdLoaded() {
        Log.d("AHandler", "NewEngine  loadRewardedAds onFullAdLoaded");
    }
}
