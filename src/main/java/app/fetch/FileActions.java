/*
 * Static helpers that act on one file: remove its MediaStore row, derive a MIME type from its
 * path, open it, or share it. openFile falls back to getMimeType when the MediaData has no type
 * and stores the result on the item. It then sends documents to the in-app reader and every other
 * type to an external viewer. openFile and shareFile both build the content URI with the authority
 * made of the package name plus ".provider", so both depend on one provider declared under that
 * authority.
 */
package app.fetch;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.galrifen.documentreaderapp.ui.activity.DocReaderMainActivity;
import com.galrifen.documentreaderapp.ui.model.MediaData;

import app.callbacks2.BaseActivity;
import cache.DocListCache;
import engine.app.adshandler.AHandler;
import app.dialog.DialogHelper;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

public final class FileActions {

    /**
     * Deletes the external Files-table row whose DATA column equals the file path and reports
     * whether anything went. The canonical path is tried first, or the absolute path if resolving
     * it throws. When nothing matched and the two paths differ, as with a path through a symbolic
     * link, the absolute path is tried once more. That retry succeeds only if exactly one row
     * goes, while the first try succeeds on any non-zero count.
     */
    public static boolean deleteFromMediaStore(ContentResolver resolver, File file) {
        String filePath;
        try {
            filePath = file.getCanonicalPath();
        } catch (IOException e) {
            filePath = file.getAbsolutePath();
        }

        Uri uri = android.provider.MediaStore.Files.getContentUri("external");

        int rows = resolver.delete(uri,
                MediaStore.Files.FileColumns.DATA + "=?",
                new String[]{filePath});

        System.out.println("<<<checking GalleryActivity.deleteFileFromMediaStore() " + rows);

        if (rows == 0) {
            String absolutePath = file.getAbsolutePath();
            if (!absolutePath.equals(filePath)) {
                rows = resolver.delete(uri,
                        android.provider.MediaStore.Files.FileColumns.DATA + "=?",
                        new String[]{absolutePath});
                System.out.println("<<<checking GalleryActivity.deleteFileFromMediaStore() " + rows);

                return rows == 1;
            }
            return false;
        }
        return true;
    }

    /**
     * Lower-cases the text after the last dot with Locale.ROOT so the lookup ignores the device
     * language; for "Report.PDF" the dot sits at index 6, so "pdf" is looked up. A null or empty
     * url, no dot, or a trailing dot leaves the extension empty, and it is still passed to the
     * lookup. A null result means the map has no type for it.
     */
    public static String getMimeType(String url) {
        String extension = "";
        String type = null;
        if (url != null && !url.isEmpty()) {
            int dotIndex = url.lastIndexOf('.');
            if (dotIndex != -1 && dotIndex != url.length() - 1) {
                extension = url.substring(dotIndex + 1).toLowerCase(Locale.ROOT);
            }
        }
        Log.d("TAG", "openFile: >>>>>> 55 >>" + url + " " + extension);

        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            DialogHelper.logMessage("openFile: >>>>>> 66 >>", type, "TAG");
        }

        return type;
    }


    /**
     * The derived type is written back to the item, so later calls skip the lookup; the document
     * check below reads that cached value.
     */
    public static void openFile(FragmentActivity fragment, String adsPlaceKey, MediaData item, Context context) {
        String type;

        type = item.getMediaMimeType();
        if (type == null) {
            type = getMimeType(item.getMediaPath());
            item.setMediaMimeType(type);
        }

        // Documents are opened in the in-app reader
        if (item.getMediaMimeType() != null &&
                (item.getMediaMimeType().contains("pdf") ||
                        item.getMediaMimeType().contains("msword") ||
                        item.getMediaMimeType().contains("wordprocessingml.document") ||
                        item.getMediaMimeType().contains("ms-powerpoint") ||
                        item.getMediaMimeType().contains("presentationml.presentation") ||
                        item.getMediaMimeType().contains("ms-excel") ||
                        item.getMediaMimeType().contains("spreadsheetml.sheet") ||
                        item.getMediaMimeType().contains("comma-separated-values") ||
                        item.getMediaMimeType().contains("csv") ||
                        item.getMediaMimeType().contains("xml") ||
                        item.getMediaMimeType().contains("plain"))) {

            // Locked documents never open; a short toast built from a string resource is shown
            // instead.
            if (item.isLock()) {
                Toast.makeText(context,
                        context.getString(2132017381),
                        Toast.LENGTH_SHORT).show();
            } else {
                // The item reaches the reader through the static DocListCache.selectedFile, not
                // the intent, so it is assigned before the activity starts; the ad request follows
                // the launch.
                DocListCache.selectedFile = item;
                Intent intent = new Intent(context, DocReaderMainActivity.class);
                intent.putExtra("PREVIEW FROM RECENT OR FILE MANAGER", true);
                context.startActivity(intent);
                AHandler.getInstance().showFullAds(fragment, adsPlaceKey, "default");
            }

            return;
        }

        // =====================================================
        // Other files are opened in an external app
        // =====================================================

        String path = item.getMediaPath();
        File file = new File(path);

        // The read-grant flag below is what lets the receiving app open the content URI. Only
        // ActivityNotFoundException is caught: when no app handles the type, a toast appears and
        // the ad is skipped, since the ad call comes after startActivity.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);

            intent.setDataAndType(
                    FileProvider.getUriForFile(
                            context,
                            context.getPackageName() + ".provider",
                            file
                    ),
                    type
            );

            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);

            AHandler.getInstance().showFullAds(
                    fragment,
                    adsPlaceKey,
                    "default"
            );

        } catch (ActivityNotFoundException activityNotFoundException) {
            Toast.makeText(
                    context,
                    context.getString(2132017978),
                    Toast.LENGTH_SHORT
            ).show();
        }
    }


    /**
     * Shares the file through the ".provider" authority, using the URI's decoded path as the file
     * path. Flag 1 is FLAG_GRANT_READ_URI_PERMISSION.
     */
    public static void shareFile(BaseActivity activity, Uri uri) {
        Uri uri2;
        Intent intent = new Intent(Intent.ACTION_SEND);
        String authority = activity.getPackageName() + ".provider";
        uri2 = FileProvider.getUriForFile(activity, authority, new File(uri.getPath()));
        intent.setType("text/plain");
        intent.addFlags(1);
        intent.putExtra("android.intent.extra.TEXT", "Download this " + activity.getResources().getString(2132017301) + " from https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        intent.setType("image/*");
        intent.putExtra("android.intent.extra.STREAM", uri2);
        activity.startActivity(Intent.createChooser(intent, "Share"));
    }
}
