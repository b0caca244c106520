/* Stand-in for AppLovin's bundled ExoPlayer (not served here): the media source event listener and its
   dispatcher, as the merged callbacks name them. No ad plays here, so no player sends these events: each
   static event hand-off reaches no listener. */
package com.applovin.exoplayer2.h;

public interface q_2 {

    /** The event dispatcher; its static methods hand one event to the listener. */
    final class a_2 {
        public static void d(a_2 dispatcher, q_2 listener, m_2 mediaLoadData) {
        }

        public static void e(a_2 dispatcher, q_2 listener, j_2 loadEventInfo, m_2 mediaLoadData) {
        }
    }
}
