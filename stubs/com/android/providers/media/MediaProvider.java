// Stand-in for the host's MediaStore provider (authority "media"), which Robolectric does not have.
// It answers the app's MediaStore queries from the files on external storage as they are now:
// every query scans the storage into an in-memory table and runs the caller's projection,
// selection, arguments and sort order on it. A delete removes the files of its rows.
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;
import java.io.File;
import java.util.List;
import java.util.Locale;

public class MediaProvider extends ContentProvider {
    private static final String COLUMNS = "_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, "
            + "title TEXT, mime_type TEXT, _size INTEGER, date_added INTEGER, date_modified INTEGER, "
            + "datetaken INTEGER, media_type INTEGER, bucket_id INTEGER, bucket_display_name TEXT, "
            + "duration INTEGER, artist TEXT, album_id INTEGER, is_music INTEGER, album_art TEXT";

    private static final String[] PUBLIC_DIRECTORIES = {
            Environment.DIRECTORY_DOCUMENTS, Environment.DIRECTORY_DOWNLOADS, Environment.DIRECTORY_PICTURES,
            Environment.DIRECTORY_DCIM, Environment.DIRECTORY_MOVIES, Environment.DIRECTORY_MUSIC
    };

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Every query builds a new in-memory database from the files on storage at that moment,
        // whereas the platform provider keeps one persistent index that its media scanner fills.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (" + COLUMNS + ")");
        File root = Environment.getExternalStorageDirectory();
        if (root != null) scan(db, root);
        // The public folders (Documents, Download ...) sit under the storage root on a device;
        // where the host keeps them elsewhere they are scanned too.
        for (String type : PUBLIC_DIRECTORIES) {
            File dir = Environment.getExternalStoragePublicDirectory(type);
            if (root == null || !dir.getAbsolutePath().startsWith(root.getAbsolutePath() + File.separator)) {
                scan(db, dir);
            }
        }
        List<String> segments = uri.getPathSegments();
        StringBuilder where = new StringBuilder();
        String table = "files";
        // content://media/<volume>/{file | images/media | audio/media | audio/albums | video/media}[/<id>]
        if (segments.size() > 1) {
            switch (segments.get(1)) {
                case "images": where.append("media_type = 1"); break;
                case "audio":
                    if (segments.size() > 2 && segments.get(2).equals("albums")) {
                        // One album a folder of audio files; no album art is kept (null, as on recent Android).
                        db.execSQL("CREATE TABLE albums AS SELECT DISTINCT album_id AS _id, album_art FROM files WHERE media_type = 2");
                        table = "albums";
                    } else {
                        where.append("media_type = 2");
                    }
                    break;
                case "video": where.append("media_type = 3"); break;
                default: break;
            }
        }
        String last = uri.getLastPathSegment();
        if (last != null && last.matches("\\d+")) {
            if (where.length() > 0) where.append(" AND ");
            where.append("_id = ").append(Long.parseLong(last));
        }
        if (selection != null && !selection.isEmpty()) {
            if (where.length() > 0) where.append(" AND ");
            where.append('(').append(selection).append(')');
        }
        Cursor rows = db.query(table, projection, where.length() == 0 ? null : where.toString(),
                selectionArgs, null, null, sortOrder);
        MatrixCursor result = new MatrixCursor(rows.getColumnNames());
        while (rows.moveToNext()) {
            Object[] values = new Object[rows.getColumnCount()];
            for (int i = 0; i < values.length; i++) {
                switch (rows.getType(i)) {
                    case Cursor.FIELD_TYPE_INTEGER: values[i] = rows.getLong(i); break;
                    case Cursor.FIELD_TYPE_FLOAT: values[i] = rows.getDouble(i); break;
                    case Cursor.FIELD_TYPE_BLOB: values[i] = rows.getBlob(i); break;
                    case Cursor.FIELD_TYPE_STRING: values[i] = rows.getString(i); break;
                    default: values[i] = null;
                }
            }
            result.addRow(values);
        }
        rows.close();
        db.close();
        return result;
    }

    private static void scan(SQLiteDatabase db, File dir) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) {
                scan(db, file);
                continue;
            }
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            String extension = dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            ContentValues row = new ContentValues();
            // The id stays the same from query to query, so a Uri built from it finds the file again.
            row.put("_id", file.getAbsolutePath().hashCode() & 0x7fffffff);
            row.put("_data", file.getAbsolutePath());
            row.put("_display_name", name);
            row.put("title", dot < 0 ? name : name.substring(0, dot));
            row.put("mime_type", mimeType);
            row.put("_size", file.length());
            // date_added is the file's modification time here, while the platform provider stores
            // when the item entered its index.
            row.put("date_added", file.lastModified() / 1000);
            row.put("date_modified", file.lastModified() / 1000);
            row.put("datetaken", file.lastModified());
            row.put("media_type", mediaType(mimeType));
            row.put("is_music", mediaType(mimeType) == MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO ? 1 : 0);
            row.put("album_id", dir.getAbsolutePath().toLowerCase(Locale.ROOT).hashCode());
            row.put("bucket_id", dir.getAbsolutePath().toLowerCase(Locale.ROOT).hashCode());
            row.put("bucket_display_name", dir.getName());
            db.insert("files", null, row);
        }
    }

    private static int mediaType(String mimeType) {
        if (mimeType == null) return MediaStore.Files.FileColumns.MEDIA_TYPE_NONE;
        if (mimeType.startsWith("image/")) return MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
        if (mimeType.startsWith("audio/")) return MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO;
        if (mimeType.startsWith("video/")) return MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
        return MediaStore.Files.FileColumns.MEDIA_TYPE_NONE;
    }

    @Override
    public String getType(Uri uri) {
        try (Cursor cursor = query(uri, new String[]{"mime_type"}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Nothing is inserted here and null comes back, whereas the platform provider adds a row
        // and returns its content Uri.
        return null;
    }

    /** As on a device, a row goes with its file: the files of the matching rows are deleted. */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int deleted = 0;
        try (Cursor rows = query(uri, new String[]{"_data"}, selection, selectionArgs, null)) {
            while (rows.moveToNext()) {
                if (new File(rows.getString(0)).delete()) deleted++;
            }
        }
        return deleted;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Nothing is updated here and 0 comes back, whereas the platform provider writes the
        // values into matching rows and returns their count.
        return 0;
    }
}
