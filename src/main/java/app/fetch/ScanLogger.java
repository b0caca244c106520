package app.fetch;

import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.PrintStream;

public final class ScanLogger implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public final void onScanCompleted(String path, Uri uri) {
        PrintStream printStream = System.out;
        printStream.println("<<<checking FileUtils.customDelete() " + uri);
    }
}
