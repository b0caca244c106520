/* Stand-in for AppLovin's bundled ExoPlayer (not served here): the type only, as the merged callbacks name it. */
package com.applovin.exoplayer2.l;

/** ListenerSet: only its per-listener event type. */
public final class p_2 {
    public interface a_2<T> {
        void invoke(T listener);
    }
}
