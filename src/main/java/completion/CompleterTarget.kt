package completion

import androidx.concurrent.futures.CallbackToFutureAdapter

/** Takes the completer of a future it will complete later. */
interface CompleterTarget {
    fun bind(completer: CallbackToFutureAdapter.Completer<Any?>)
}
