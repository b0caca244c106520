/* Stand-in for AppLovin's bundled ExoPlayer (not served here): the type only, as the merged callbacks name it. */
package com.applovin.exoplayer2.common.base;

import java.util.Arrays;

/** Guava's Objects as bundled: equal and hashCode. */
public final class Objects {
    public static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    public static int hashCode(Object... objects) {
        return Arrays.hashCode(objects);
    }
}
