/*
 * Static helpers for picked media: turning a Uri into a file path, formatting a byte count as
 * megabytes with one decimal, and checking an item's Uri against the MIME types configured in the
 * shared selection spec. The methods are independent and keep no state.
 */
package app.media;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.zhihu.matisse.MimeType;

import matisse.spec.Item;
import matisse.spec.NamedValue;
import matisse.spec.SelectionSpec;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public final class MediaUtils
{
    public static final int NONE = 0;

    public static String getPathFromUri( final ContentResolver contentResolver, final Uri uri )
    {
        if ( uri == null )
        {
            return null;
        }
        else if ( ContentResolver.SCHEME_CONTENT.equals( uri.getScheme() ) )
        {
            // A content Uri is resolved by reading the DATA column of the first returned row, and
            // null is returned when no row comes back; the cursor is closed in every case.
            final String[] filePathColumn = { MediaStore.Images.Media.DATA };
            final Cursor cursor = contentResolver.query( uri, filePathColumn, null, null, null );
            try
            {
                if ( cursor != null && cursor.moveToFirst() )
                {
                    final int columnIndex = cursor.getColumnIndex( filePathColumn[0] );
                    return cursor.getString( columnIndex );
                }
            }
            finally
            {
                if ( cursor != null )
                {
                    cursor.close();
                }
            }
            return null;
        }
        return uri.getPath();
    }

    public static float formatSizeInMb( long byteValue )
    {
        // The US locale keeps '.' as the decimal separator so Float.valueOf can parse the text,
        // e.g. 1572864 bytes formats as 1.5.
        DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance( Locale.US );
        decimalFormat.applyPattern( "0.0" );
        String strSize = decimalFormat.format( byteValue / 1024f / 1024f );
        Log.e( "c", "getSizeInMB: " + strSize );

        return Float.valueOf( strSize.replaceAll( ",", "." ) );
    }

    public static NamedValue checkSupportedType( final Context context, final Item item )
    {
        if ( context != null )
        {
            final ContentResolver resolver = context.getContentResolver();
            // Returns null as soon as any configured MIME type accepts the item's Uri; otherwise
            // it returns a NamedValue holding a localized message.
            for ( MimeType type : SelectionSpec.SpecHolder.instance.mimeTypes )
            {
                if ( type.checkType( resolver, item.uri ) )
                {
                    return null;
                }
            }
        }
        return new NamedValue( context.getString( 2132017586 ) );
    }

}
