/* Stand-in for Google Mobile Ads (not served here): no ad is ever loaded, so these types are only held and passed. */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
}
