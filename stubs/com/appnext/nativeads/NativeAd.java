/* Stand-in for the Appnext native ads SDK (not served here): no ad is ever loaded. */
package com.appnext.nativeads;

public abstract class NativeAd {
    public abstract String getAdTitle();
}
