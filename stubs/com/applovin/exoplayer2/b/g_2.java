/* Stand-in for AppLovin's bundled ExoPlayer (not served here): the audio renderer's event listener and its
   dispatcher, as the merged callbacks name them. No ad plays here, so no player sends these events: each
   static event hand-off reaches no listener. */
package com.applovin.exoplayer2.b;

public interface g_2 {

    /** The event dispatcher; its static methods hand one event to the listener. */
    final class a_2 {
        public static void a(a_2 dispatcher, String decoderName) {
        }

        public static void e(a_2 dispatcher, com.applovin.exoplayer2.c.e_2 counters) {
        }

        public static void f(a_2 dispatcher, Exception error) {
        }

        public static void g(a_2 dispatcher, Exception error) {
        }

        public static void j(a_2 dispatcher, boolean skipSilenceEnabled) {
        }
    }
}
