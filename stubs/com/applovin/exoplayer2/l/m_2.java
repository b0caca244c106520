/* Stand-in for AppLovin's bundled ExoPlayer (not served here): the type only, as the merged callbacks name it. */
package com.applovin.exoplayer2.l;

/** FlagSet: the number of flags and the flag at an index. */
public final class m_2 {
    private final int[] flags;

    public m_2(int... flags) {
        this.flags = flags;
    }

    public int a() {
        return flags.length;
    }

    public int b(int index) {
        return flags[index];
    }
}
