/* Stand-in for the ad network helpers (not served here): every request answers "no ad" at once. */
package adproviders;

import android.app.Activity;

import app.listener.RewardedEarnedListener;
import com.google.android.gms.ads.rewarded.RewardedAd;
import engine.app.enginev4.AdsEnum;
import engine.app.listener.AppFullAdsListener;

public class AdmobRewardedHelper {
    private static AdmobRewardedHelper instance;
    public RewardedAd rewardedAd;

    public static AdmobRewardedHelper getInstance(Activity activity) {
        if (instance == null) instance = new AdmobRewardedHelper();
        return instance;
    }

    public void loadRewardedAd(Activity activity, String adId, AppFullAdsListener listener, RewardedEarnedListener earnedListener) {
        listener.onFullAdFailed(AdsEnum.ADS_REWARDED_ADMOB, "no ad");
    }
}
