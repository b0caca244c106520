package listeners

import android.util.Log
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer

/** The end of a background page save: [kind] 1 takes the error, 8 the completion; both are logged. */
class SaveCallback(private val kind: Int) : Consumer<Throwable>, Action {
    override fun accept(error: Throwable) {
        Log.e("SaveCallback", "saving the pages failed ($kind)", error)
    }

    override fun run() {
        Log.d("SaveCallback", "pages saved ($kind)")
    }
}
