package listeners

import android.util.Log
import io.reactivex.rxjava3.functions.Consumer

/** The result of a background page save, logged. */
class SaveResultConsumer(private val kind: Int) : Consumer<Any> {
    override fun accept(result: Any) {
        Log.d("SaveResultConsumer", "saved ($kind): $result")
    }
}
