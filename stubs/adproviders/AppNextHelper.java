/* Stand-in for the ad network helpers (not served here): every request answers "no ad" at once. */
package adproviders;

import android.app.Activity;

import app.listener.AdLoadCallback;
import com.appnext.nativeads.NativeAd;
import com.appnext.nativeads.NativeAdView;
import engine.app.enginev4.AdsEnum;
import engine.app.listener.AppFullAdsListener;

public class AppNextHelper {
    private static AppNextHelper instance;
    public NativeAd nativeAd;

    public static AppNextHelper getInstance(Activity activity) {
        if (instance == null) instance = new AppNextHelper();
        return instance;
    }

    public void showFullAd(Activity activity, String adId, AppFullAdsListener listener, boolean launch) {
        listener.onFullAdFailed(AdsEnum.ADS_APPNEXT, "no ad");
    }

    public void cacheFullAd(Activity activity, String adId, AppFullAdsListener listener, boolean launch, boolean show) {
        listener.onFullAdFailed(AdsEnum.ADS_APPNEXT, "no ad");
    }

    public static void loadBanner(Activity activity, String adId, AdLoadCallback callback) {
        callback.onAdFailed(AdsEnum.ADS_APPNEXT, "no ad");
    }

    public void loadNativeLarge(Activity activity, String adId, AdLoadCallback callback) {
        if (callback != null) callback.onAdFailed(AdsEnum.ADS_APPNEXT, "no ad");
    }

    public void loadNativeMedium(Activity activity, String adId, AdLoadCallback callback) {
        if (callback != null) callback.onAdFailed(AdsEnum.ADS_APPNEXT, "no ad");
    }

    public void loadNativeRectangle(Activity activity, String adId, AdLoadCallback callback) {
        if (callback != null) callback.onAdFailed(AdsEnum.ADS_APPNEXT, "no ad");
    }

    public static void populateNativeLarge(Activity activity, NativeAd nativeAd, NativeAdView adView) {
    }

    public static void populateNativeMedium(Activity activity, NativeAd nativeAd, NativeAdView adView) {
    }

    public static void populateNativeRectangle(Activity activity, NativeAd nativeAd, NativeAdView adView) {
    }
}
