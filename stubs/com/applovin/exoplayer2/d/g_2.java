/* Stand-in for AppLovin's bundled ExoPlayer (not served here): the DRM session event listener and its
   dispatcher, as the merged callbacks name them. No ad plays here, so no player sends these events: each
   static event hand-off reaches no listener. */
package com.applovin.exoplayer2.d;

public interface g_2 {

    /** The event dispatcher; its static methods hand one event to the given listener. */
    final class a_2 {
        public static void a(a_2 dispatcher, g_2 listener) {
        }

        public static void d(a_2 dispatcher, g_2 listener) {
        }
    }
}
