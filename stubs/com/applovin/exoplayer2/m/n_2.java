/* Stand-in for AppLovin's bundled ExoPlayer (not served here): the video renderer's event listener and its
   dispatcher, as the merged callbacks name them. No ad plays here, so no player sends these events: each
   static event hand-off reaches no listener. */
package com.applovin.exoplayer2.m;

public interface n_2 {

    /** The event dispatcher; its static methods hand one event to the listener. */
    final class a_2 {
        public static void f(a_2 dispatcher, o_2 videoSize) {
        }

        public static void g(a_2 dispatcher, Exception error) {
        }

        public static void h(a_2 dispatcher, com.applovin.exoplayer2.c.e_2 counters) {
        }

        public static void i(a_2 dispatcher, com.applovin.exoplayer2.c.e_2 counters) {
        }
    }
}
