package capture

import androidx.concurrent.futures.CallbackToFutureAdapter

/** Holds the completer of a capture's completion future until the capture ends. */
class CaptureCompleteTracker {
    var completer: CallbackToFutureAdapter.Completer<Any?>? = null
}
