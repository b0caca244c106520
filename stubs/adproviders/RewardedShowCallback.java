/* Stand-in for the ad network helpers (not served here): every request answers "no ad" at once. */
package adproviders;

import app.listener.RewardedEarnedListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedShowCallback implements OnUserEarnedRewardListener {
    public RewardedShowCallback(RewardedEarnedListener listener) {
    }
}
