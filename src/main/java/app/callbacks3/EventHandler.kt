/*
 * The static handle lets Java callers pass an o_2 event straight to onEvent.
 */
package app.callbacks3

import androidx.camera.camera2.internal.o_2

/** Handles a session event (b_2.e). */
interface EventHandler {
    fun onEvent(event: o_2)

    companion object {
        @JvmStatic
        fun handle(handler: EventHandler, event: o_2) {
            handler.onEvent(event)
        }
    }
}
