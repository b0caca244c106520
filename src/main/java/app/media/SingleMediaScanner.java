/*
 * Scans one file through the media scanner: once the connection reports that it is connected, the
 * file at filePath is scanned, and when the scan completes the connection is closed. scanner and
 * filePath must be set before connecting.
 */
package app.media;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

/**
 * 这个工具类可以扫描单个文件
 */
public final class SingleMediaScanner implements MediaScannerConnection.MediaScannerConnectionClient
{
    /**
     * 媒体扫描客户端
     */
    public MediaScannerConnection scanner;

    public ScanListener listener;

    /**
     * 待扫描的文件路径
     */
    public String filePath;

    @Override
    public final void onMediaScannerConnected()
    {
        // A null MIME type lets the scanner infer the type from the file extension.
        scanner.scanFile( filePath, null );
    }

    @Override
    public final void onScanCompleted( String path, Uri uri )
    {
        scanner.disconnect();
        if ( listener != null )
        {
            Log.i( "SingleMediaScanner", "scan finish!" );
        }
    }

    /**
     * 扫描完成后的监听器
     */
    public interface ScanListener
    {
    }

}
