/* Stand-in for the ad network helpers (not served here): every request answers "no ad" at once. */
package adproviders;

import android.app.Activity;

import com.applovin.mediation.ads.MaxAppOpenAd;
import engine.app.enginev4.AdsEnum;
import engine.app.listener.AppFullAdsListener;

public class AppLovinOpenAdHelper {
    private static AppLovinOpenAdHelper instance;
    public MaxAppOpenAd appOpenAd;

    public static AppLovinOpenAdHelper getInstance() {
        if (instance == null) instance = new AppLovinOpenAdHelper();
        return instance;
    }

    public void loadAppOpenAd(Activity activity, String adId, AppFullAdsListener listener, boolean cache) {
        listener.onFullAdFailed(AdsEnum.APP_OPEN_ADS_APPLOVIN, "no ad");
    }
}
