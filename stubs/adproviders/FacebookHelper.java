/* Stand-in for the ad network helpers (not served here): every request answers "no ad" at once. */
package adproviders;

import android.app.Activity;

import app.listener.AdLoadCallback;
import engine.app.enginev4.AdsEnum;
import engine.app.listener.AppFullAdsListener;

public class FacebookHelper {
    private static FacebookHelper instance;

    public static FacebookHelper getInstance() {
        if (instance == null) instance = new FacebookHelper();
        return instance;
    }

    public void showFullAd(Activity activity, AppFullAdsListener listener, String adId, boolean launch) {
        listener.onFullAdFailed(AdsEnum.ADS_FACEBOOK, "no ad");
    }

    public void cacheFullAd(Activity activity, AppFullAdsListener listener, String adId, boolean launch) {
        listener.onFullAdFailed(AdsEnum.ADS_FACEBOOK, "no ad");
    }

    public void loadBanner(Activity activity, String adId, AdLoadCallback callback) {
        callback.onAdFailed(AdsEnum.ADS_FACEBOOK, "no ad");
    }

    public void loadNativeAd(Activity activity, AdLoadCallback callback, String adId, boolean large) {
        callback.onAdFailed(AdsEnum.ADS_FACEBOOK, "no ad");
    }
}
