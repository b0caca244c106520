/*
 * Forwards each accepted value to the listener set later; accepting before it is set throws
 * NullPointerException.
 */
package app.dispatch

import java.util.Objects
import androidx.core.util.Consumer as ValueListener

class SettableListener<T> : ValueListener<T> {
    @JvmField
    var listener: ValueListener<T>? = null

    override fun accept(consumer: T) {
        Objects.requireNonNull(listener, "Listener is not set.")
        listener?.accept(consumer)
    }
}
