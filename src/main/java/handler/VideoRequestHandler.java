/*
 * Lets Picasso load a "video:" URI as a bitmap of a frame from that video. Picasso calls
 * canHandleRequest first and calls load only for URIs it accepted.
 */
package handler;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.io.IOException;

/** Loads "video:<path>" requests as the video's thumbnail frame. */
public class VideoRequestHandler extends RequestHandler {
    public static final String SCHEME_VIDEO = "video";

    @Override
    public boolean canHandleRequest(Request data) {
        // A request with no uri, such as one for a resource id, is declined before getScheme is
        // called on it.
        return data.uri != null && SCHEME_VIDEO.equals(data.uri.getScheme());
    }

    @Override
    public Result load(Request data, int networkPolicy) throws IOException {
        // The scheme-specific part is used as the file path, so "video:/sdcard/a.mp4" reads
        // "/sdcard/a.mp4". MINI_KIND asks for a small thumbnail.
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(data.uri.getSchemeSpecificPart(), MediaStore.Images.Thumbnails.MINI_KIND);
        // With no readable frame, the thumbnail call returns null, and the IOException makes
        // Picasso report a failed load.
        if (bitmap == null) {
            throw new IOException("No frame in " + data.uri);
        }
        return new Result(bitmap, Picasso.LoadedFrom.DISK);
    }
}
