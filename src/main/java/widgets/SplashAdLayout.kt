package widgets

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout

/** The splash's banner slot; [loaded] turns true once it has been laid out with its banner. */
class SplashAdLayout(context: Context) : FrameLayout(context) {
    var activity: Activity? = null
    var loaded = false
}
