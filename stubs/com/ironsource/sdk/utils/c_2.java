/* Stand-in for the ironSource ads SDK's string helper (the ads SDK is not served here): the SDK is not
   present, so its hash is not available and callers take their own MD5 fallback. */
package com.ironsource.sdk.utils;

public final class c_2 {
    public static String a(String value) {
        throw new UnsupportedOperationException("ironSource SDK not present");
    }
}
