/*
 * Adds a suppressed exception to this one, skipping self-suppression.
 */
package app.core

@SinceKotlin("1.1")
fun Throwable.addSuppressed(exception: Throwable) {
    if (this !== exception)
        (this as java.lang.Throwable).addSuppressed(exception)
}
