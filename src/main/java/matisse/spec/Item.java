package matisse.spec;

import android.net.Uri;

/**
 * A picked media item; the picker checks its uri against the allowed MIME types.
 */
public final class Item {
    public Uri uri;
}
