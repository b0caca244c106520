package app.core

import C5.b_2

@SinceKotlin("1.1")
fun Throwable.addSuppressed(exception: Throwable) {
    // Skips self-suppression, which Throwable.addSuppressed rejects with IllegalArgumentException.
    if (this !== exception)
        b_2.a.a(this, exception)
}
