/* Stand-in for the ad network helpers (not served here): every request answers "no ad" at once. */
package adproviders;

import android.app.Activity;

import app.listener.AdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import engine.app.enginev4.AdsEnum;

public class AdmobMediationNativeHelper {
    private static AdmobMediationNativeHelper instance;
    public NativeAd nativeAd;

    public static AdmobMediationNativeHelper getInstance(Activity activity) {
        if (instance == null) instance = new AdmobMediationNativeHelper();
        return instance;
    }

    public void loadNativeAd(Activity activity, AdLoadCallback callback, String adId, boolean large) {
        callback.onAdFailed(AdsEnum.ADS_ADMOB, "no ad");
    }

    public void loadNativeRectangle(Activity activity, String adId, AdLoadCallback callback) {
        if (callback != null) callback.onAdFailed(AdsEnum.ADS_ADMOB, "no ad");
    }

    public static void populateNativeRectangle(NativeAd nativeAd, NativeAdView adView) {
    }
}
