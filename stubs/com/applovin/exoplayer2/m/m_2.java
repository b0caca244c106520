/* Stand-in for AppLovin's bundled ExoPlayer (not served here): the video frame release helper and its display
   listener, as the merged callbacks name them. No ad plays here, so no frames are timed to a display. */
package com.applovin.exoplayer2.m;

import android.view.Display;

public class m_2 {
    /** The default display changed. */
    public static void a(m_2 helper, Display display) {
    }

    public interface b_2 {
        /** Told when the default display changes. */
        interface a_2 {
            void onDefaultDisplayChanged(Display display);
        }
    }
}
