/*
 * Cursor factory that, before building each cursor, passes the query to a, wrapped in d_2 so bind
 * calls reach the query, then returns a plain SQLiteCursor.
 */
package androidx.sqlite.db.framework

import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import Y0.e_2

class a_2(
    @JvmField val a: e_2
) : SQLiteDatabase.CursorFactory {
    override fun newCursor(
        database: SQLiteDatabase?,
        driver: SQLiteCursorDriver?,
        editTable: String?,
        query: SQLiteQuery
    ): Cursor {
        a.a(d_2(query))
        return SQLiteCursor(driver, editTable, query)
    }
}
