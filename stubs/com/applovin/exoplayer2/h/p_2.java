/* Stand-in for AppLovin's bundled ExoPlayer (not served here): the type only, as the merged callbacks name it. */
package com.applovin.exoplayer2.h;

/** MediaSource: its media period id type. */
public interface p_2 {
    class a_2 {
    }
}
