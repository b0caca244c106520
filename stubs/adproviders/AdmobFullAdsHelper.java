/* Stand-in for the ad network helpers (not served here): every request answers "no ad" at once. */
package adproviders;

import android.app.Activity;

import engine.app.enginev4.AdsEnum;
import engine.app.listener.AppFullAdsListener;

public class AdmobFullAdsHelper {
    private static AdmobFullAdsHelper instance;

    public static AdmobFullAdsHelper getInstance(Activity activity) {
        if (instance == null) instance = new AdmobFullAdsHelper();
        return instance;
    }

    public void showFullAd(Activity activity, String pageId, String adId, AppFullAdsListener listener, boolean launch) {
        listener.onFullAdFailed(AdsEnum.FULL_ADS_ADMOB, "no ad");
    }

    public void cacheFullAd(Activity activity, String pageId, String adId, AppFullAdsListener listener, boolean launch) {
        listener.onFullAdFailed(AdsEnum.FULL_ADS_ADMOB, "no ad");
    }
}
