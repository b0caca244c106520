/* Stand-in for the Appnext native ads SDK (not served here): no ad is ever loaded. */
package com.appnext.nativeads;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    public NativeAdView(Context context) {
        super(context);
    }
}
