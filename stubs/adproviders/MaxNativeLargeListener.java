/* Stand-in for the ad network helpers (not served here): every request answers "no ad" at once. */
package adproviders;

import app.listener.AdLoadCallback;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import engine.app.enginev4.AdsEnum;

public class MaxNativeLargeListener extends MaxNativeAdListener {
    private final AdLoadCallback callback;

    public MaxNativeLargeListener(AppLovinMaxHelper helper, AdLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onNativeAdLoadFailed(String adUnitId, String error) {
        callback.onAdFailed(AdsEnum.ADS_APPLOVIN_MAX, error);
    }
}
