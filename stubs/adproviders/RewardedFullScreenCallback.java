/* Stand-in for the ad network helpers (not served here): every request answers "no ad" at once. */
package adproviders;

import android.app.Activity;

import app.listener.RewardedEarnedListener;
import com.google.android.gms.ads.FullScreenContentCallback;
import engine.app.listener.AppFullAdsListener;

public class RewardedFullScreenCallback extends FullScreenContentCallback {
    public RewardedFullScreenCallback(AdmobRewardedHelper helper, AppFullAdsListener listener, RewardedEarnedListener earnedListener, Activity activity, String adId) {
    }
}
