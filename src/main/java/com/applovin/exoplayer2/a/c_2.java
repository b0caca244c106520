/*
 * Holds three untyped references whose meaning depends on the role in use. As a deferred listener
 * call, invoke casts them to an event time, an ad value and an h_2 value and forwards them with
 * the listener to a_2.h0. As a native-ad load listener, it treats them as a NativeAdHolder, an
 * Activity and an optional AdLoadCallback. It then stores the ad in the holder, inflates and fills
 * a template view, and wraps it in a new LinearLayout for the callback.
 */
package com.applovin.exoplayer2.a;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import ads.NativeAdHolder;
import app.listener.AdLoadCallback;

import com.applovin.exoplayer2.h.ad;
import com.applovin.exoplayer2.l.p_2;
import com.example.more_tools.R;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class c_2 implements p_2.a_2, NativeAd.OnNativeAdLoadedListener {

    public final Object c;
    public final Object d;
    public final Object e;

    public c_2(Object first, Object second, Object third) {
        this.c = first;
        this.d = second;
        this.e = third;
    }

    @Override
    public final void invoke(Object listener) {
        a_2.h0(
                (b_2.a_2) this.c,
                (ad) this.d,
                (com.applovin.exoplayer2.j.h_2) this.e,
                (b_2) listener
        );
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        NativeAdHolder holder = (NativeAdHolder) this.c;
        Activity activity = (Activity) this.d;
        AdLoadCallback loadCallback = (AdLoadCallback) this.e;

        holder.nativeAd = nativeAd;
        ViewGroup frameLayout = new LinearLayout(activity);
        // With attachToRoot false, the new layout only supplies layout parameters; the view is
        // attached explicitly through addView.
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.gnt_medium_template_view_v1, frameLayout, false);
        NativeAdHolder.populate(nativeAd, adView);
        frameLayout.addView(adView);

        // A null callback still leaves the ad stored in the holder and the view built; only the
        // delivery of the layout is skipped.
        if (loadCallback != null) {
            loadCallback.onAdLoaded(frameLayout);
        }
    }
}
