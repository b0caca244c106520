/* Stand-in for the ad network helpers (not served here): every request answers "no ad" at once. */
package adproviders;

import android.app.Activity;

import app.listener.AdLoadCallback;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import engine.app.enginev4.AdsEnum;
import engine.app.listener.AppFullAdsListener;

public class AppLovinMaxHelper {
    private static AppLovinMaxHelper instance;
    public MaxNativeAdLoader nativeAdLoader;

    public static AppLovinMaxHelper getInstance() {
        if (instance == null) instance = new AppLovinMaxHelper();
        return instance;
    }

    public void showFullAd(Activity activity, AppFullAdsListener listener, String adId, boolean launch) {
        listener.onFullAdFailed(AdsEnum.ADS_APPLOVIN_MAX, "no ad");
    }

    public void cacheFullAd(Activity activity, AppFullAdsListener listener, String adId, boolean launch) {
        listener.onFullAdFailed(AdsEnum.ADS_APPLOVIN_MAX, "no ad");
    }

    public static void loadBanner(Activity activity, String adId, AdLoadCallback callback) {
        callback.onAdFailed(AdsEnum.ADS_APPLOVIN_MAX, "no ad");
    }
}
