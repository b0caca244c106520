package app.listener;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

/** Kind 6: the cover over the video button while the rewarded video loads; a tap says so. */
public class ActionClickListener implements View.OnClickListener {
    private final int kind;
    private final Activity activity;

    public ActionClickListener(int kind, Object owner, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (kind == 6) {
            Toast.makeText(activity, "The video is loading, please wait", Toast.LENGTH_SHORT).show();
        }
    }
}
