package app.database;

import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;

/** The RECENT_FILES store of the recent files screen: its helper, open handle and JSON writer. */
public class RecentDatabase {
    public Gson gson;
    public RecentDbHelper helper;
    public SQLiteDatabase db;
}
