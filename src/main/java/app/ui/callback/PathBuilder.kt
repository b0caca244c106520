package app.ui.callback

import android.util.Log
import io.reactivex.rxjava3.functions.Consumer

/** The path of a picture loaded in the background, logged. */
class PathBuilder : Consumer<Any> {
    override fun accept(path: Any) {
        Log.d("PathBuilder", "loaded: $path")
    }
}
