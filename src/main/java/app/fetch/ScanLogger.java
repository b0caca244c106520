/*
 * Prints the content URI reported when a media scan finishes; the scanned path is not used.
 */
package app.fetch;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class ScanLogger implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public final void onScanCompleted(String path, Uri uri) {
        System.out.println("<<<checking FileUtils.customDelete() " + uri);
    }
}
