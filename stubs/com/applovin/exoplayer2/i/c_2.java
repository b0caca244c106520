/* Stand-in for AppLovin's bundled ExoPlayer (not served here): the subtitle decoder, as the merged callbacks
   name it. No ad plays here, so it hands out no buffers and takes none back. */
package com.applovin.exoplayer2.i;

public class c_2 {
    /** Takes a used output buffer back. */
    public static void a(c_2 decoder, k_2 outputBuffer) {
    }
}
