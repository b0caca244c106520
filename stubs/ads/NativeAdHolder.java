/* Stand-in for the ad engine's native-ad holder (ads are not served here): no ad is ever loaded, so the holder
   only keeps what it is given and populate fills nothing. */
package ads;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public class NativeAdHolder {
    public NativeAd nativeAd;

    public static void populate(NativeAd nativeAd, NativeAdView adView) {
    }
}
