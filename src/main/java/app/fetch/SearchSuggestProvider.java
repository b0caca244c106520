/*
 * Content provider whose operations all do nothing: updates and deletes report zero rows, query,
 * getType and insert return null, and onCreate reports success.
 */
package app.fetch;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

public final class SearchSuggestProvider extends ContentProvider {
    /**
     * FileSearch compares its uri with this field by reference, so it must receive this exact
     * instance to build suggestion rows.
     */
    public static final Uri SEARCH_SUGGEST_URI = Uri.parse("content://doc.reader.filemanager.search.suggest");

    @Override
    public final int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public final String getType(Uri uri) {
        return null;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override
    public final boolean onCreate() {
        return true;
    }
}
