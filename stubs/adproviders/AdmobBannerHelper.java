/* Stand-in for the ad network helpers (not served here): every request answers "no ad" at once. */
package adproviders;

import android.app.Activity;

import app.listener.AdLoadCallback;
import engine.app.enginev4.AdsEnum;

public class AdmobBannerHelper {
    private static AdmobBannerHelper instance;

    public static AdmobBannerHelper getInstance(Activity activity) {
        if (instance == null) instance = new AdmobBannerHelper();
        return instance;
    }

    public static void loadBanner(Activity activity, String pageId, String adId, AdLoadCallback callback) {
        callback.onAdFailed(AdsEnum.ADS_ADMOB, "no ad");
    }

    public static void loadCollapsibleBanner(Activity activity, String pageId, String adId, AdLoadCallback callback) {
        callback.onAdFailed(AdsEnum.ADS_ADMOB, "no ad");
    }
}
