package callbacks;

import android.util.Log;

/** A cache callback that only logs that the launch ad cache step is done. */
public class DebugLog implements app.listener.CacheCallback {
    @Override
    public void onDone() {
        Log.d("DebugLog", "launch full ad cache done");
    }
}
