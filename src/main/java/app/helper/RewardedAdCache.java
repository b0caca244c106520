package app.helper;

import android.app.Activity;

import com.google.android.gms.ads.rewarded.RewardedAd;

/** The rewarded ad loaded ahead of a prompt, if any. */
public class RewardedAdCache {
    private static RewardedAdCache instance;
    public RewardedAd cachedAd;
    public boolean isLoaded;

    public static RewardedAdCache getInstance(Activity activity) {
        if (instance == null) instance = new RewardedAdCache();
        return instance;
    }
}
