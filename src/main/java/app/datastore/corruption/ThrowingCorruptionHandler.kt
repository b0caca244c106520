package app.datastore.corruption

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.a_2

/**
 * Rethrows the given corruption exception unchanged. It never returns a replacement value, so the
 * read fails.
 */
class ThrowingCorruptionHandler<T> : a_2<T> {
    @Throws(CorruptionException::class)
    override fun a(ex: CorruptionException): T {
        throw ex
    }

}
