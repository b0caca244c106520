/*
 * Creates and upgrades the SQLite file behind RecentDatabase, which keeps the single RECENT_FILES
 * table.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Opens RECENT_FILES.DB: one row per recent section (section_item JSON, description). */
public class RecentDbHelper extends SQLiteOpenHelper {

    public RecentDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS RECENT_FILES (_id INTEGER PRIMARY KEY AUTOINCREMENT, section_item TEXT, description TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table, so every stored recent section is lost; onCreate
        // then recreates it empty.
        db.execSQL("DROP TABLE IF EXISTS RECENT_FILES");
        onCreate(db);
    }
}
