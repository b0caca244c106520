package app.ui.callback

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.reactivex.rxjava3.functions.Consumer

/** The path of a picture loaded in the background, logged. */
class PathBuilder : Consumer<Any> {
    override fun accept(path: Any) {
        Log.d("PathBuilder", "loaded: $path")
    }

    companion object {
        /** Inflates [layout] with the context of [holder] (the list adapters' row inflation). */
        @JvmStatic
        fun inflate(holder: ViewGroup, layout: Int, parent: ViewGroup?, attachToParent: Boolean): View =
            LayoutInflater.from(holder.context).inflate(layout, parent, attachToParent)
    }
}
