/* Stand-in for AppLovin's bundled ExoPlayer (not served here): the type only, as the merged callbacks name it. */
package com.applovin.exoplayer2.l;

/** Assertions: checkNotNull. */
public final class a_2 {
    public static <T> T b(T reference) {
        if (reference == null) throw new NullPointerException();
        return reference;
    }
}
