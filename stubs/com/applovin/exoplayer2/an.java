/* Stand-in for AppLovin's bundled ExoPlayer (not served here): the type only, as the merged callbacks name it. */
package com.applovin.exoplayer2;

/** Player: its available-commands and position-info types. */
public interface an {
    final class a_2 {
    }

    final class e_2 {
    }
}
