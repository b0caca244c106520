/*
 * Swaps the video view for the thumbnail view when playback fails, skipping either view the page
 * does not have.
 */
package app.billing;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;

import com.example.more_tools.R;

/** A header video that cannot play is hidden and the still picture shows instead. */
public class VideoErrorListener implements MediaPlayer.OnErrorListener {
    private final Activity activity;

    public VideoErrorListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        View video = activity.findViewById(R.id.video_view);
        if (video != null) video.setVisibility(View.GONE);
        View thumbnail = activity.findViewById(R.id.thumbnail_view);
        if (thumbnail != null) thumbnail.setVisibility(View.VISIBLE);
        // Returning true marks the error handled, so MediaPlayer does not also call its completion
        // listener.
        return true;
    }
}
