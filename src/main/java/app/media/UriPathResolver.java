/*
 * Resolves an Android Uri to a local file path. getFilePath chooses a strategy from the Uri:
 * document Uris are split by provider authority and mapped either to an external-storage path or
 * to a MediaStore query. Plain content Uris are queried directly, file Uris return their own path,
 * and queryDataColumn runs every query. A null result means the path could not be determined.
 */
package app.media;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Android的Uri与本地文件路径解析器
 */
public final class UriPathResolver
{

    public static String queryDataColumn( Context context, Uri uri, String selection, String[] selectionArgs )
    {
        Cursor cursor = null;
        String column = MediaStore.Images.Media.DATA;
        String[] projection = { column };
        try
        {
            // Only the DATA column is requested, and the first matching row supplies the path;
            // getColumnIndexOrThrow throws if that column is missing.
            cursor = context.getContentResolver().query( uri, projection, selection, selectionArgs, null );
            if ( cursor != null && cursor.moveToFirst() )
            {
                int column_index = cursor.getColumnIndexOrThrow( column );
                return cursor.getString( column_index );
            }
        }
        finally
        {
            if ( cursor != null )
                cursor.close();
        }
        return null;
    }

    @TargetApi( 19 )
    public static String getFilePath( Context context, Uri uri )
    {
        if ( DocumentsContract.isDocumentUri( context, uri ) )
        {
            if ( "com.android.externalstorage.documents".equals( uri.getAuthority() ) )
            {
                final String docId = DocumentsContract.getDocumentId( uri );
                // Document ids here look like volume:relative/path, e.g. primary:DCIM/a.jpg
                // becomes the external storage directory plus /DCIM/a.jpg; other volumes fall
                // through and return null.
                final String[] split = docId.split( ":" );
                final String type = split[0];
                if ( "primary".equalsIgnoreCase( type ) )
                {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            }
            else if ( "com.android.providers.downloads.documents".equals( uri.getAuthority() ) )
            {
                final String id = DocumentsContract.getDocumentId( uri );
                // The download document id is parsed as a number and appended to the public
                // downloads Uri, so a non-numeric id makes Long.valueOf throw
                // NumberFormatException.
                Uri contentUri = ContentUris.withAppendedId( Uri.parse( "content://downloads/public_downloads" ), Long.valueOf( id ) );
                return queryDataColumn( context, contentUri, null, null );
            }
            else if ( "com.android.providers.media.documents".equals( uri.getAuthority() ) )
            {
                final String docId = DocumentsContract.getDocumentId( uri );
                // Media ids look like type:rowId, e.g. image:42 queries the external images table
                // for _ID 42; types other than image, video and audio give null.
                final String[] split = docId.split( ":" );
                final String type = split[0];
                Uri contentUri = null;
                if ( "image".equals( type ) )
                {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                }
                else if ( "video".equals( type ) )
                {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                }
                else if ( "audio".equals( type ) )
                {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                if ( contentUri == null )
                    return null;
                String selection = MediaStore.Images.Media._ID + "=?";
                String[] selectionArgs = new String[] { split[1] };
                return queryDataColumn( context, contentUri, selection, selectionArgs );
            }
        }
        else if ( "content".equalsIgnoreCase( uri.getScheme() ) )
        {
            return queryDataColumn( context, uri, null, null );
        }
        else if ( "file".equalsIgnoreCase( uri.getScheme() ) )
        {
            return uri.getPath();
        }
        return null;
    }
}
