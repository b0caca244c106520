/* Stand-in for the ad network helpers (not served here): every request answers "no ad" at once. */
package adproviders;

import android.app.Activity;

import app.listener.AdLoadCallback;
import engine.app.enginev4.AdsEnum;
import engine.app.listener.AppFullAdsListener;

public class AppLovinHelper {
    private static AppLovinHelper instance;

    public static AppLovinHelper getInstance(Activity activity) {
        if (instance == null) instance = new AppLovinHelper();
        return instance;
    }

    public void showFullAd(Activity activity, AppFullAdsListener listener, boolean launch) {
        listener.onFullAdFailed(AdsEnum.ADS_APPLOVIN, "no ad");
    }

    public void cacheFullAd(Activity activity, AppFullAdsListener listener, boolean launch) {
        listener.onFullAdFailed(AdsEnum.ADS_APPLOVIN, "no ad");
    }

    public static void loadBanner(Activity activity, AdLoadCallback callback) {
        callback.onAdFailed(AdsEnum.ADS_APPLOVIN, "no ad");
    }
}
