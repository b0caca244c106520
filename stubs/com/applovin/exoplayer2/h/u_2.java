/* Stand-in for the AppLovin SDK's bundled ExoPlayer ProgressiveMediaSource (short name u; AppLovin is not served here): no media is played. */
package com.applovin.exoplayer2.h;

public final class u_2 {
    private u_2() {
    }

    /** The source's factory. */
    public static final class a_2 {
        /** An extractor over the given extractors: with no player there is nothing to extract. */
        public static s_2 b(com.applovin.exoplayer2.e.l_2 extractorsFactory) {
            return new s_2() {
            };
        }
    }
}
