/* Stand-in for the ad network helpers (not served here): every request answers "no ad" at once. */
package adproviders;

import android.app.Activity;

import com.google.android.gms.ads.appopen.AppOpenAd;
import engine.app.enginev4.AdsEnum;
import engine.app.listener.AppFullAdsListener;

public class AdmobOpenAdHelper {
    private static AdmobOpenAdHelper instance;
    public AppOpenAd appOpenAd;

    public static AdmobOpenAdHelper getInstance(Activity activity) {
        if (instance == null) instance = new AdmobOpenAdHelper();
        return instance;
    }

    public void loadAppOpenAd(Activity activity, AppFullAdsListener listener, String adId, boolean cache) {
        listener.onFullAdFailed(AdsEnum.FULL_OPEN_ADS_ADMOB, "no ad");
    }
}
