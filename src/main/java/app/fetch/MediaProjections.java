/*
 * Column lists passed as projections to MediaStore queries. Audio rows add ARTIST, DURATION and
 * ALBUM_ID, and document rows hold only title, path, MIME type, dates and size. A cursor returns
 * columns in array order, so any code that reads columns by position depends on this order. Adding
 * or removing an entry shifts the index of every later column.
 */
package app.fetch;

public abstract class MediaProjections {

    // ------------------------------------------------------------
    // Column projections for MediaStore queries
    // ------------------------------------------------------------
    public static final String[] audioProjection = {
            android.provider.MediaStore.MediaColumns._ID,
            android.provider.MediaStore.MediaColumns.TITLE,
            android.provider.MediaStore.MediaColumns.DATA,
            android.provider.MediaStore.MediaColumns.SIZE,
            android.provider.MediaStore.MediaColumns.DATE_ADDED,
            android.provider.MediaStore.MediaColumns.DATE_MODIFIED,
            android.provider.MediaStore.Audio.AudioColumns.ARTIST,
            android.provider.MediaStore.MediaColumns.DISPLAY_NAME,
            android.provider.MediaStore.Audio.AudioColumns.DURATION,
            android.provider.MediaStore.MediaColumns.MIME_TYPE,
            android.provider.MediaStore.Audio.AudioColumns.ALBUM_ID,
    };

    /**
     * Image rows add DATE_TAKEN and the BUCKET_ID and BUCKET_DISPLAY_NAME pair, which name the
     * MediaStore bucket each image belongs to.
     */
    public static final String[] imageProjection = {
            android.provider.MediaStore.MediaColumns._ID,
            android.provider.MediaStore.MediaColumns.DISPLAY_NAME,
            android.provider.MediaStore.MediaColumns.DATA,
            android.provider.MediaStore.MediaColumns.SIZE,
            android.provider.MediaStore.Images.ImageColumns.DATE_TAKEN,
            android.provider.MediaStore.MediaColumns.MIME_TYPE,
            android.provider.MediaStore.Images.ImageColumns.BUCKET_ID,
            android.provider.MediaStore.MediaColumns.DATE_ADDED,
            android.provider.MediaStore.MediaColumns.DATE_MODIFIED,
            android.provider.MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
    };

    /**
     * Video rows carry DURATION, DATE_TAKEN and the same bucket pair as images. DATA appears at
     * both index 1 and index 8, so positional reads of later columns must count both.
     */
    public static final String[] videoProjection = {
            android.provider.MediaStore.MediaColumns._ID,
            android.provider.MediaStore.MediaColumns.DATA,
            android.provider.MediaStore.MediaColumns.DISPLAY_NAME,
            android.provider.MediaStore.MediaColumns.SIZE,
            android.provider.MediaStore.Video.VideoColumns.DURATION,
            android.provider.MediaStore.Video.VideoColumns.DATE_TAKEN,
            android.provider.MediaStore.MediaColumns.DATE_ADDED,
            android.provider.MediaStore.MediaColumns.DATE_MODIFIED,
            android.provider.MediaStore.MediaColumns.DATA,
            android.provider.MediaStore.MediaColumns.MIME_TYPE,
            android.provider.MediaStore.Video.VideoColumns.BUCKET_ID,
            android.provider.MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME,
    };

    // Document columns
    public static final String[] documentProjection = {
            android.provider.MediaStore.MediaColumns.TITLE,
            android.provider.MediaStore.MediaColumns.DATA,
            android.provider.MediaStore.MediaColumns.MIME_TYPE,
            android.provider.MediaStore.MediaColumns.DATE_ADDED,
            android.provider.MediaStore.MediaColumns.DATE_MODIFIED,
            android.provider.MediaStore.MediaColumns.SIZE
    };
}
