/* Stand-in for the AppLovin SDK's bundled ExoPlayer ProgressiveMediaExtractor (short name s; AppLovin is not served here). */
package com.applovin.exoplayer2.h;

public interface s_2 {
    /** Factory of extractors. */
    interface a_2 {
        s_2 createProgressiveMediaExtractor();
    }
}
