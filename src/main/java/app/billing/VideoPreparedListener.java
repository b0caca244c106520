package app.billing;

import android.app.Activity;
import android.media.MediaPlayer;

/** Plays the premium page's header video in a loop. */
public class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public VideoPreparedListener(Activity activity) {
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        player.setLooping(true);
    }
}
