/*
 * Adapts an SQLiteProgram to the Y0.d_2 binding methods: each method calls the matching
 * SQLiteProgram bind call, and close closes the program. Every override is final, so subclasses
 * such as e_2 share this binding.
 */
package androidx.sqlite.db.framework

import android.database.sqlite.SQLiteProgram

/**
 * Delegates all calls to an implementation of [SQLiteProgram].
 */
open class d_2(
    @JvmField val c: SQLiteProgram
) : Y0.d_2 {
    /**
     * Indices pass through unchanged, so they follow SQLiteProgram's 1-based parameter numbering.
     */
    final override fun O(index: Int) {
        c.bindNull(index)
    }

    final override fun k(index: Int, value: Long) {
        c.bindLong(index, value)
    }

    /**
     * D receives the value first and the index second, and swaps them for bindDouble.
     */
    final override fun D(value: Double, index: Int) {
        c.bindDouble(index, value)
    }

    final override fun M(index: Int, value: String) {
        c.bindString(index, value)
    }

    final override fun N(index: Int, value: ByteArray) {
        c.bindBlob(index, value)
    }

    final override fun close() {
        c.close()
    }
}
