/*
 * Backs the search results with an in-memory SQLite table created in onCreate, so hits last only
 * while the process lives. Every query, insert, delete and update goes to that one table and
 * ignores the request URI, passing selection and sort straight through.
 */
package com.app.filemanager.utils;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/** Holds the hits of the last file search (NAME, PATH) for the file manager to read back. */
public class SearchResultsProvider extends ContentProvider {
    public static final String AUTHORITY = "com.galrifen.documentreaderapp.searchresults";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/results");
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE results (_id INTEGER PRIMARY KEY AUTOINCREMENT, NAME TEXT, PATH TEXT)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query("results", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // db.insert returns the new row id, or -1 on failure, so a failed insert still yields a
        // URI ending in -1.
        return Uri.withAppendedPath(CONTENT_URI, String.valueOf(db.insert("results", null, values)));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete("results", selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update("results", values, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any URI.
        return null;
    }
}
