/* Stand-in for AppLovin's bundled ExoPlayer (not served here): the decoder output buffer type and its owner's
   release callback, as the merged callbacks name them. */
package com.applovin.exoplayer2.c;

public class i_2 {
    /** The owner that takes a used output buffer back. */
    public interface a_2<S extends i_2> {
        void releaseOutputBuffer(S outputBuffer);
    }
}
