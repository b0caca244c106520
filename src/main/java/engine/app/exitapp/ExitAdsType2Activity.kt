package engine.app.exitapp

import android.app.Dialog
import androidx.appcompat.app.AppCompatActivity

/** The exit screen; [dialog] is its open prompt, if any. */
class ExitAdsType2Activity : AppCompatActivity() {
    var dialog: Dialog? = null
}
