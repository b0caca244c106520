/* Stand-in for the ad network helpers (not served here): every request answers "no ad" at once. */
package adproviders;

import android.app.Activity;

import app.listener.AdLoadCallback;
import engine.app.enginev4.AdsEnum;
import engine.app.listener.AppFullAdsListener;

public class AdmobMediationHelper {
    private static AdmobMediationHelper instance;

    public static AdmobMediationHelper getInstance(Activity activity) {
        if (instance == null) instance = new AdmobMediationHelper();
        return instance;
    }

    public void showFullAd(Activity activity, AppFullAdsListener listener, String adId, boolean launch) {
        listener.onFullAdFailed(AdsEnum.FULL_ADS_ADMOB, "no ad");
    }

    public void cacheFullAd(Activity activity, String adId, AppFullAdsListener listener, boolean launch) {
        listener.onFullAdFailed(AdsEnum.FULL_ADS_ADMOB, "no ad");
    }

    public static void loadBanner(Activity activity, String adId, AdLoadCallback callback) {
        callback.onAdFailed(AdsEnum.ADS_ADMOB, "no ad");
    }
}
