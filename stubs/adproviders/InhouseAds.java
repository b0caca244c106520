/* Stand-in for the ad network helpers (not served here): every request answers "no ad" at once. */
package adproviders;

import android.app.Activity;
import android.view.Display;

import app.listener.AdLoadCallback;
import engine.app.enginev4.AdsEnum;
import engine.app.listener.AppFullAdsListener;

public class InhouseAds {
    public Display display;

    public static void showFullAd(Activity activity, String type, String src, String clickLink, AppFullAdsListener listener) {
        listener.onFullAdFailed(AdsEnum.FULL_ADS_INHOUSE, "no ad");
    }

    public void loadBanner(Activity activity, AdLoadCallback callback) {
        callback.onAdFailed(AdsEnum.ADS_INHOUSE, "no ad");
    }

    public void loadNativeMedium(Activity activity, AdLoadCallback callback) {
        callback.onAdFailed(AdsEnum.ADS_INHOUSE, "no ad");
    }
}
