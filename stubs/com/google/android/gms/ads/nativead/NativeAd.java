/* Stand-in for Google Mobile Ads (not served here): no ad is ever loaded, so these types are only held and passed. */
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
