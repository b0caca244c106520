/* Stand-in for AppLovin's bundled ExoPlayer (not served here): the type only, as the merged callbacks name it. */
package com.applovin.exoplayer2.h;

public class j_2 {
}
