/* Stand-in for the ad network helpers (not served here): every request answers "no ad" at once. */
package adproviders;

import android.app.Activity;

import app.listener.AdLoadCallback;
import engine.app.enginev4.AdsEnum;

public class AdmobNativeHelper {
    private static AdmobNativeHelper instance;

    public static AdmobNativeHelper getInstance(Activity activity) {
        if (instance == null) instance = new AdmobNativeHelper();
        return instance;
    }

    public void loadNativeAd(Activity activity, AdLoadCallback callback, String adId, boolean large) {
        callback.onAdFailed(AdsEnum.ADS_ADMOB, "no ad");
    }

    public void loadNativeRectangle(Activity activity, String adId, AdLoadCallback callback) {
        callback.onAdFailed(AdsEnum.ADS_ADMOB, "no ad");
    }
}
