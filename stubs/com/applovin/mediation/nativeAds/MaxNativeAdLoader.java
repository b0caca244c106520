/* Stand-in for the AppLovin SDK (not served here): it never holds a loaded ad; a native load answers "no ad". */
package com.applovin.mediation.nativeAds;

import android.app.Activity;

public class MaxNativeAdLoader {
    private final String adUnitId;

    public MaxNativeAdLoader(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(MaxNativeAdView view) {
    }

    /** The load has already come back with no ad, so a listener set now hears it at once. */
    public void setNativeAdListener(MaxNativeAdListener listener) {
        listener.onNativeAdLoadFailed(adUnitId, "no ad");
    }
}
