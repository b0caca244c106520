/*
 * Runs each HistoryDao call against the Room database. Writes go through prepared statements
 * inside a transaction, and reads map cursor columns by name into History objects. Insert and
 * update share bindHistory for the five non-key columns. Null strings or flags are stored as SQL
 * NULL.
 */
package dao;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.galrifen.documentreaderapp.ui.database.History;
import java.util.ArrayList;
import java.util.List;

/**
 * HistoryDao on the History table of AppDatabase_Impl, through Room's statement and query classes.
 * Values are bound as parameters.
 */
public final class HistoryDao_Impl implements HistoryDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<History> __insertionAdapterOfHistory;
    private final EntityDeletionOrUpdateAdapter<History> __updateAdapterOfHistory;
    private final SharedSQLiteStatement __preparedStmtOfDeleteByPath;

    public HistoryDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfHistory = new EntityInsertionAdapter<History>(__db) {
            @Override
            protected String createQuery() {
                // nullif(?, 0) sends NULL instead of an mId of 0, so a History never stored falls
                // under the table's rule for a missing key. Any other mId is written as given, and
                // OR ABORT throws on a constraint clash.
                return "INSERT OR ABORT INTO `History` (`mId`,`file_path`,`date`,`operation_type`,`bookmark`,`isviewed`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, History entity) {
                statement.bindLong(1, entity.mId);
                // The key fills placeholder 1, and the other columns fill 2 to 6.
                bindHistory(statement, 2, entity);
            }
        };
        this.__updateAdapterOfHistory = new EntityDeletionOrUpdateAdapter<History>(__db) {
            @Override
            protected String createQuery() {
                return "UPDATE OR ABORT `History` SET `file_path` = ?,`date` = ?,`operation_type` = ?,`bookmark` = ?,`isviewed` = ? WHERE `mId` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, History entity) {
                // Here the columns come first, as 1 to 5, and the key goes last as the WHERE
                // value, 6.
                bindHistory(statement, 1, entity);
                statement.bindLong(6, entity.mId);
            }
        };
        this.__preparedStmtOfDeleteByPath = new SharedSQLiteStatement(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM History WHERE file_path = ?";
            }
        };
    }

    /** Binds the five columns after mId from index {@code from} on. */
    private static void bindHistory(SupportSQLiteStatement statement, int from, History entity) {
        // This order must match the column lists of both queries: path, date, operation type,
        // bookmark, viewed.
        bindString(statement, from, entity.filePath);
        bindString(statement, from + 1, entity.date);
        bindString(statement, from + 2, entity.operationType);
        bindFlag(statement, from + 3, entity.bookmarked);
        bindFlag(statement, from + 4, entity.viewed);
    }

    private static void bindString(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) statement.bindNull(index);
        else statement.bindString(index, value);
    }

    private static void bindFlag(SupportSQLiteStatement statement, int index, Boolean value) {
        // Flags are stored as 1 or 0; readFlag turns any non-zero value back into true and NULL
        // into null.
        if (value == null) statement.bindNull(index);
        else statement.bindLong(index, value ? 1 : 0);
    }

    private static Boolean readFlag(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getInt(index) != 0;
    }

    @Override
    public long insert(History history) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The id is returned only after setTransactionSuccessful; if the insert throws,
            // endTransaction in finally rolls the write back.
            long id = __insertionAdapterOfHistory.insertAndReturnId(history);
            __db.setTransactionSuccessful();
            return id;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int update(History history) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle returns how many rows matched the mId, so 0 means no stored row had that key.
            int rows = __updateAdapterOfHistory.handle(history);
            __db.setTransactionSuccessful();
            return rows;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteByPath(String path) {
        __db.assertNotSuspendingTransaction();
        // The shared statement is taken before binding and released in the outer finally, even
        // when the delete throws, so it can be handed out again.
        SupportSQLiteStatement statement = __preparedStmtOfDeleteByPath.acquire();
        bindString(statement, 1, path);
        try {
            __db.beginTransaction();
            try {
                statement.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteByPath.release(statement);
        }
    }

    @Override
    public History findByPath(String path) {
        // The 1 is the number of bound arguments. A null path is bound as NULL, and file_path =
        // NULL matches no row, so the method then returns null.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM History WHERE file_path = ? LIMIT 1", 1);
        if (path == null) statement.bindNull(1);
        else statement.bindString(1, path);
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, statement, false, null);
        try {
            // No matching row gives null rather than an empty History.
            if (!cursor.moveToFirst()) return null;
            History history = new History();
            // Columns are found by name, so the column order of SELECT * does not matter; a
            // missing column throws.
            history.mId = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "mId"));
            int i = CursorUtil.getColumnIndexOrThrow(cursor, "file_path");
            history.filePath = cursor.isNull(i) ? null : cursor.getString(i);
            i = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            history.date = cursor.isNull(i) ? null : cursor.getString(i);
            i = CursorUtil.getColumnIndexOrThrow(cursor, "operation_type");
            history.operationType = cursor.isNull(i) ? null : cursor.getString(i);
            history.bookmarked = readFlag(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "bookmark"));
            history.viewed = readFlag(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "isviewed"));
            return history;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public List<String> getAllPaths() {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT file_path FROM History", 0);
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, statement, false, null);
        try {
            // The list is sized to the row count up front. Only one column is selected, so index 0
            // is file_path.
            List<String> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
            return result;
        } finally {
            // Both the cursor and the pooled query are given back even if reading fails.
            cursor.close();
            statement.release();
        }
    }
}
