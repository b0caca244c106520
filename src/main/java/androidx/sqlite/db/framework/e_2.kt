package androidx.sqlite.db.framework

import Y0.f

import android.database.sqlite.SQLiteStatement

/**
 * Delegates all calls to an implementation of [SQLiteStatement].
 */
class e_2(
    @JvmField val d: SQLiteStatement
) : d_2(d), f {
    override fun F(): Int {
        return d.executeUpdateDelete()
    }

    /**
     * Row ID of the inserted row, or -1 if the insert failed.
     */
    override fun v(): Long {
        return d.executeInsert()
    }
}
