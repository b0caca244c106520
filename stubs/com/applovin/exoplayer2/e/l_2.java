/* Stand-in for the AppLovin SDK's bundled ExoPlayer ExtractorsFactory (short name l; AppLovin is not served here). */
package com.applovin.exoplayer2.e;

public interface l_2 {
}
