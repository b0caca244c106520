/*
 * Gathers categorized file lists and storage usage on an AsyncTask background thread and hands
 * each result to a listener on the main thread. doInBackground maps an integer request code to one
 * or more scans, and then publishes a code for each. A scan fills its own list field from
 * MediaStore queries, from a directory listing or from a recursive file search. onProgressUpdate
 * maps that code back to a listener call carrying the matching list, a count or a storage summary
 * string. The MediaStore scans share the single cursor field and run one after another, so they
 * must not overlap.
 */
package app.fetch;

import app.folder.FetchCallback;
import app.storage.StoragePaths;

import android.app.usage.StorageStatsManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.webkit.MimeTypeMap;

import com.app.filemanager.utils.FileUtils;
import com.app.filemanager.utils.SearchResultsProvider;
import com.galrifen.documentreaderapp.ui.model.MediaData;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Used with Integer request codes. As an AsyncTask, an instance can be executed only once, and its
 * list fields stay referenced by the listener after onPostExecute.
 */
public final class MediaFetchTask extends AsyncTask {
    /**
     * Resolved once when the class loads and used as the root for the APK search and in the
     * external-path comparison; getExtraStoragePath computes its own absolute-path copy instead.
     */
    public static final String externalStorageRoot = Environment.getExternalStorageDirectory().getPath();
    public final Context context;
    public final ResultListener callback;
    /**
     * Shared by every MediaStore scan and by readMediaRow, which reads the current row of whatever
     * query ran last; each scan reassigns and closes it, so two scans must never run at once on
     * one instance.
     */
    public Cursor cursor;
    /**
     * Each result list is replaced with a fresh list at the start of its scan, so a publish
     * reports only that scan's entries; onProgressUpdate hands them to the listener by reference,
     * except audios, which it copies.
     */
    public ArrayList images;
    public ArrayList apks;
    public ArrayList audios;
    public ArrayList videos;
    public ArrayList docs;
    public ArrayList texts;
    public ArrayList pdfs;
    public ArrayList archives;
    public ArrayList downloads;
    /**
     * Filled only by the code-7 publish, which appends docs then texts; nothing here clears it, so
     * it keeps entries from earlier code-7 publishes on this instance.
     */
    public final ArrayList combined = new ArrayList<>();


    /**
     * Each extension array is read by fixed index in its scan method, so the order here decides
     * which media type code each MIME type gets; a new entry has no effect unless a method queries
     * that index.
     */
    public final String[] pdfExtensions = {"pdf"};
    public final String[] textExtensions = {"txt", "csv", "xml"};
    public final String[] archiveExtensions = {"zip", "rar"};
    public final String[] docExtensions = {"doc", "docx", "ppt", "pptx", "xls"};
    /**
     * Only index 0 is read, by request code 15, which relies on it being "apk".
     */
    public final String[] allExtensions = {"apk", "pdf",
            "txt", "csv", "xml",
            "zip", "rar",
            "doc", "docx", "ppt", "pptx", "xls"};

    /**
     * Used only by searchAudio, to publish partial audio results every 50 rows.
     */
    public final int batchSize = 50;
    /**
     * Set by searchExternal to the removable-storage root from getExtraStoragePath, or null when
     * none is found.
     */
    public String externalPath;
    public String externalStorageInfo;
    /**
     * Built by searchInternal as used | total#percent, with no path prefix.
     */
    public String internalStorageInfo;
    /**
     * Entry count from searchWhatsapp; keeps its previous value, 0 on a new task, when the folder
     * is missing or cannot be listed.
     */
    public int whatsappCount;

    /**
     * Only stores the context and listener; no scanning happens until execute passes a request
     * code to doInBackground.
     */
    public MediaFetchTask(final Context context, final FetchCallback callback) {
        this.context = context;
        this.callback = callback;
        System.out.println("<<<checking FetchData.FetchData() Constructor ");
    }

    /**
     * Builds a set of candidate storage roots and returns one that does not contain the primary
     * external storage path, or null when every candidate does. With StoragePaths.emulatedRoot
     * empty, candidates are the app's external files directories trimmed back to their volume
     * root. Otherwise the candidate is emulatedRoot plus the numeric user folder of the primary
     * path. Entries of StoragePaths.secondaryPaths are added in both cases, and the set drops
     * duplicates.
     */
    public static String getExtraStoragePath(Context context) {
        String externalStorageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
        Set<String> paths = new HashSet<>();
        if (TextUtils.isEmpty(StoragePaths.emulatedRoot)) {
            for (File file : context.getExternalFilesDirs(null)) {
                if (file != null) {
                    String absolutePath = file.getAbsolutePath();
                    // Trims to the volume root, so "/storage/sdcard1/Android/data/pkg/files"
                    // becomes "/storage/sdcard1/". The substring relies on every returned
                    // directory containing "Android/data".
                    String applicationFolder = absolutePath.substring(0, absolutePath.indexOf("Android/data"));
                    paths.add(applicationFolder);
                }
            }
        } else {
            // Takes the last segment of the primary path, for example "0" from
            // "/storage/emulated/0", giving the candidate emulatedRoot + "/0"; an empty or
            // non-numeric segment leaves emulatedRoot alone as the candidate.
            String[] split = Environment.getExternalStorageDirectory().getAbsolutePath().split(File.separator);
            String lastPart = split[split.length - 1];
            if (TextUtils.isEmpty(lastPart) || !TextUtils.isDigitsOnly(lastPart)) {
                lastPart = "";
            }
            if (TextUtils.isEmpty(lastPart)) {
                paths.add(StoragePaths.emulatedRoot);
            } else {
                paths.add(StoragePaths.emulatedRoot + File.separator + lastPart);
            }
        }
        // secondaryPaths is split on the platform path separator, ':' on Android, so "/a:/b" adds
        // "/a" and "/b".
        if (!TextUtils.isEmpty(StoragePaths.secondaryPaths)) {
            Collections.addAll(paths, StoragePaths.secondaryPaths.split(File.pathSeparator));
        }
        String[] pathsArray = paths.toArray(new String[paths.size()]);
        String externalCardPath = null;

        // Every candidate that does not contain the primary root overwrites externalCardPath, so
        // with several qualifying roots the result is the last one in HashSet iteration order,
        // which is unsorted. The primary volume's own candidate, such as "/storage/emulated/0/",
        // is skipped because it contains that path.
        for (String tmpStoragePath : pathsArray) {
            System.out.println("<<<checking FetchData.searchExternal " + tmpStoragePath + " " + externalStorageRoot);
            if (!tmpStoragePath.contains(externalStorageRoot)) {
                externalCardPath = tmpStoragePath;
            }
        }
        return externalCardPath;
    }

    /**
     * Builds a MediaData from the current row of the shared cursor, so the caller must have moved
     * it onto a row. getColumnIndexOrThrow throws IllegalArgumentException for a column missing
     * from the projection, so every query that calls this needs title, data, size, both dates and
     * MIME type.
     */
    public final MediaData readMediaRow(final int mediaType) {
        MediaData data = new MediaData();
        data.setMediaType(mediaType);
        data.setMediaTitle(this.cursor.getString(this.cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.TITLE)));
        data.setMediaPath(this.cursor.getString(this.cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)));
        data.setMediaSize((this.cursor.getLong(this.cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE))));
        // DATE_ADDED and DATE_MODIFIED are stored in seconds and converted to milliseconds here.
        data.setDateAdded(this.cursor.getLong(this.cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_ADDED)) * 1000);
        data.setDateModified(this.cursor.getLong(this.cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_MODIFIED)) * 1000);
        data.setMediaMimeType(this.cursor.getString(this.cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE)));
        System.out.println("<<<checking MainActivity.fetchData.getFileMediaData() " + data.getMediaPath() + " " + data.getMediaMimeType());
        return data;
    }

    // Scans the storage for .apk files into the search results provider, then reads them back.
    public final void loadApks() {
        FileSearch search = new FileSearch();
        search.rootDir = Environment.getExternalStorageDirectory();
        search.resultCount = 0;
        search.maxResults = -1;
        search.deadlineNanos = -1L;
        search.filter = new FileNameFilter(search);
        search.context = this.context;
        Uri resultsUri = search.uri = SearchResultsProvider.CONTENT_URI;
        search.query = ".apk";
        File rootPath;
        // The filesystem root is used as the walk root only when the static externalStorageRoot is
        // null.
        if (externalStorageRoot != null) {
            rootPath = new File(externalStorageRoot);
        } else {
            rootPath = new File("/");
        }
        search.resultCount = 0;
        // Clears earlier results from the provider before the walk, so the rows read back below
        // come only from this scan; loadApkResults later reads the same rows without rescanning.
        this.context.getContentResolver().delete(search.uri, null, null);
        search.rootDir = rootPath;
        search.searchRecursive(rootPath);
        String[] from = {"NAME", "PATH"};
        // Rows come back by _ID, newest insert first; column 0 is the name and column 1 the path,
        // in projection order.
        Cursor resultsCursor = this.context.getContentResolver().query(
                resultsUri,
                from,
                null,
                null,
                BaseColumns._ID + " DESC");
        this.apks = new ArrayList();
        while (resultsCursor.moveToNext()) {
            MediaData data = new MediaData();
            data.setMediaType(4);
            data.setMediaTitle(resultsCursor.getString(0));
            data.setMediaPath(resultsCursor.getString(1));
            data.setMediaMimeType("application/vnd.android.package-archive");
            // Size and date come from the file itself, so a path that no longer exists gives 0 for
            // both.
            data.setMediaSize((new File(data.getMediaPath())).length());
            data.setDateAdded((new File(data.getMediaPath()).lastModified()));
            PackageManager pm = this.context.getPackageManager();
            // Unlike loadApkResults, this keeps an entry even when the archive cannot be parsed;
            // such an entry simply has no application info. Setting both source dirs to the file
            // path makes the info refer to the archive file.
            PackageInfo packageInfo = pm.getPackageArchiveInfo(resultsCursor.getString(1), 0);
            if (packageInfo != null) {
                final ApplicationInfo appInfo = packageInfo.applicationInfo;
                appInfo.sourceDir = data.getMediaPath();
                appInfo.publicSourceDir = data.getMediaPath();
                data.setApplicationInfo(appInfo);
            }
            this.apks.add(data);
        }
        resultsCursor.close();
    }

    /**
     * Queries MediaStore files once per archive extension, matching the MIME type the platform
     * maps it to, newest added first. zip rows get type 9 and rar rows type 10, and both land in
     * one archives list with zip rows first.
     */
    public final void searchArchives() {
        int totalArchivesFound = 0;
        Uri contentUri = MediaStore.Files.getContentUri("external");
        String[] projection = MediaProjections.documentProjection;
        this.archives = new ArrayList();
        String subset = this.archiveExtensions[0];
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(subset);
        String selection = "mime_type=?";
        String[] selectionArgs = new String[]{mimeType};
        String sortOrder = "date_added DESC";
        this.cursor = this.context.getContentResolver().query(contentUri, projection, selection, selectionArgs, sortOrder);
        System.out.println("<<<checking MainActivity.searchArchives()zip " + this.cursor.getCount());
        // The running total is only logged; onProgressUpdate reports the list size.
        totalArchivesFound += this.cursor.getCount();
        while (this.cursor.moveToNext()) {
            MediaData data = this.readMediaRow(9);
            this.archives.add(data);
        }
        this.cursor.close();
        subset = this.archiveExtensions[1];
        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(subset);
        selectionArgs = new String[]{mimeType};
        this.cursor = this.context.getContentResolver().query(contentUri, projection, selection, selectionArgs, sortOrder);
        System.out.println("<<<checking MainActivity.searchArchives()rar " + this.cursor.getCount());
        totalArchivesFound += this.cursor.getCount();
        while (this.cursor.moveToNext()) {
            MediaData data = this.readMediaRow(10);
            this.archives.add(data);
        }
        this.cursor.close();
        System.out.println("<<<checking MainActivity.fetchData.searchArchives()total " + totalArchivesFound);
    }

    /**
     * Runs on the background thread and dispatches on the first Integer argument; each branch runs
     * its scans in order and publishes codes that onProgressUpdate maps back to lists. Most codes
     * publish themselves, but 102 publishes 12 and 13, and 15 publishes 15 then 1. Any unlisted
     * code runs every scan, each followed by its publish. Always returns null, so results travel
     * only through publishProgress.
     */
    @Override
    public final Object doInBackground(Object[] objects) {
        Integer[] params = (Integer[]) objects;
        System.out.println("<<<checking FetchData.FetchData() doInBackground " + params[0]);
        switch (params[0]) {
            // Reads APK rows already stored in the results provider without scanning;
            // onProgressUpdate reports them only if some were found.
            case 14:
                this.loadApkResults();
                this.publishProgress(new Integer[]{14});
                return null;
            case 15:
                Uri contentUri = MediaStore.Files.getContentUri("external");
                String apkMimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(this.allExtensions[0]);
                this.cursor = this.context.getContentResolver().query(contentUri, MediaProjections.documentProjection, "mime_type=?", new String[]{apkMimeType}, "date_added DESC");
                // allExtensions[0] is "apk", so this looks up APK files in MediaStore into apks,
                // then publishes 15, which onProgressUpdate ignores, and then images.
                this.apks = new ArrayList();
                while (this.cursor.moveToNext()) {
                    this.apks.add(this.readMediaRow(14));
                }
                this.cursor.close();
                this.publishProgress(new Integer[]{15});
                this.searchImages();
                this.publishProgress(new Integer[]{1});
                return null;
            // Storage summaries only: internal usage goes out as code 12, then external as 13.
            case 102:
                this.searchInternal();
                this.publishProgress(new Integer[]{12});
                this.searchExternal();
                this.publishProgress(new Integer[]{13});
                return null;
            case 1:
                this.searchImages();
                this.publishProgress(new Integer[]{1});
                return null;
            case 2:
                this.searchAudio();
                this.publishProgress(new Integer[]{2});
                return null;
            case 3:
                this.searchVideos();
                this.publishProgress(new Integer[]{3});
                return null;
            // Runs the full recursive .apk scan over the external storage tree before publishing.
            case 4:
                this.loadApks();
                this.publishProgress(new Integer[]{4});
                return null;
            case 5:
                this.searchDocs();
                this.publishProgress(new Integer[]{5});
                return null;
            case 6:
                this.searchTexts();
                this.publishProgress(new Integer[]{6});
                return null;
            case 7:
                this.searchDocs();
                this.searchTexts();
                this.publishProgress(new Integer[]{7});
                return null;
            case 8:
                this.searchPdfs();
                this.publishProgress(new Integer[]{8});
                return null;
            case 9:
                this.searchWhatsapp();
                this.publishProgress(new Integer[]{9});
                return null;
            case 10:
                this.searchArchives();
                this.publishProgress(new Integer[]{10});
                return null;
            case 11:
                this.searchDownloads();
                this.publishProgress(new Integer[]{11});
                return null;
            default:
                this.searchInternal();
                this.publishProgress(new Integer[]{12});
                this.searchExternal();
                this.publishProgress(new Integer[]{13});
                this.searchImages();
                this.publishProgress(new Integer[]{1});
                this.searchVideos();
                this.publishProgress(new Integer[]{3});
                this.searchAudio();
                this.publishProgress(new Integer[]{2});
                // Stored APK results are published early as 14; the fresh scan by loadApks runs
                // last and replaces apks before code 4 is published.
                this.loadApkResults();
                this.publishProgress(new Integer[]{14});
                this.searchDocs();
                this.searchTexts();
                this.publishProgress(new Integer[]{7});
                this.searchArchives();
                this.publishProgress(new Integer[]{10});
                this.searchPdfs();
                this.publishProgress(new Integer[]{8});
                this.searchWhatsapp();
                this.publishProgress(new Integer[]{9});
                this.searchDownloads();
                this.publishProgress(new Integer[]{11});
                this.loadApks();
                this.publishProgress(new Integer[]{4});
                return null;
        }
    }

    /**
     * Lists music entries only (is_music nonzero), newest added first. For each track, a second
     * query on the albums table keyed by ALBUM_ID fetches its album art path, which stays null
     * when no album row matches. Duration and size are copied as stored.
     */
    public final void searchAudio() {
        this.cursor = this.context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MediaProjections.audioProjection, "is_music != 0", null, "date_added DESC");
        this.audios = new ArrayList();
        while (this.cursor.moveToNext()) {
            MediaData data = new MediaData();
            data.setMediaType(3);
            data.setMediaId(this.cursor.getLong(this.cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns._ID)));
            data.setMediaMimeType(this.cursor.getString(this.cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.MIME_TYPE)));
            data.setMediaTitle(this.cursor.getString(this.cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.TITLE)));
            data.setMediaPath(this.cursor.getString(this.cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.DATA)));
            data.setMediaSize((this.cursor.getLong(this.cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.SIZE))));
            data.setDateAdded(this.cursor.getLong(this.cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.DATE_ADDED)) * 1000);
            data.setDateModified(this.cursor.getLong(this.cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.DATE_MODIFIED)) * 1000);
            data.setDisplayName(this.cursor.getString(this.cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.DISPLAY_NAME)));
            data.setDuration((this.cursor.getLong(this.cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.DURATION))));
            data.setArtistName(this.cursor.getString(this.cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.ARTIST)));
            data.setMediaMimeType(this.cursor.getString(this.cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.MIME_TYPE)));
            String mediaCoverPath = null;
            long albumId = this.cursor.getLong(this.cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.ALBUM_ID));
            ContentResolver localContentResolver = this.context.getContentResolver();
            Uri localUri = MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI;
            String[] arrayOfString = {MediaStore.Audio.AlbumColumns.ALBUM_ART};
            String selection = MediaStore.Audio.Albums._ID + "=?";
            String[] wherevalues = new String[]{Long.toString(albumId)};
            // One extra query runs per track, and this cursor is separate from the shared one, so
            // it is closed right here.
            Cursor localCursor = localContentResolver.query(localUri, arrayOfString, selection, wherevalues, null);
            if (localCursor != null) {
                if (localCursor.moveToFirst()) {
                    mediaCoverPath = localCursor.getString(0);
                }
                localCursor.close();
            }
            data.setMediaCoverPath(mediaCoverPath);
            System.out.println("<<<checking MainActivity.fetchData.searchAudio() " + data.getMediaCoverPath());
            // Adding under the audios monitor keeps the main thread's copy from seeing the list
            // mid-change.
            synchronized (this.audios) {
                this.audios.add(data);
            }
            // Publishes every 50 rows (at 50, 100, 150 …) so the list can show early. The callback
            // receives a copy of the list taken under a lock, and the final publish
            // comes from doInBackground.
            if (this.audios.size() % batchSize == 0)
                this.publishProgress(new Integer[]{2});
        }
        this.cursor.close();
    }

    /**
     * Runs one MediaStore query per document extension with no sort order, so rows come in
     * provider order. doc and docx rows get type 11, ppt and pptx type 12, and xls type 13, all
     * appended to docs in that extension order.
     */
    public final void searchDocs() {
        int totalDocsFound = 0;
        Uri contentUri = MediaStore.Files.getContentUri("external");
        this.docs = new ArrayList();
        String[] projection = MediaProjections.documentProjection;
        String subset = this.docExtensions[0];
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(subset);
        String[] selectionArgs = new String[]{mimeType};
        this.cursor = this.context.getContentResolver().query(contentUri, projection, "mime_type=?", selectionArgs, null);
        totalDocsFound += this.cursor.getCount();
        while (this.cursor.moveToNext()) {
            MediaData data = this.readMediaRow(11);
            this.docs.add(data);
        }
        System.out.println("<<<checking MainActivity.searchText()doc " + this.cursor.getCount());
        this.cursor.close();
        subset = this.docExtensions[1];
        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(subset);
        selectionArgs = new String[]{mimeType};
        this.cursor = this.context.getContentResolver().query(contentUri, projection, "mime_type=?", selectionArgs, null);
        totalDocsFound += this.cursor.getCount();
        while (this.cursor.moveToNext()) {
            MediaData data = this.readMediaRow(11);
            this.docs.add(data);
        }
        System.out.println("<<<checking MainActivity.searchText()docx " + this.cursor.getCount());
        this.cursor.close();
        subset = this.docExtensions[2];
        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(subset);
        selectionArgs = new String[]{mimeType};
        this.cursor = this.context.getContentResolver().query(contentUri, projection, "mime_type=?", selectionArgs, null);
        totalDocsFound += this.cursor.getCount();
        while (this.cursor.moveToNext()) {
            MediaData data = this.readMediaRow(12);
            this.docs.add(data);
        }
        System.out.println("<<<checking MainActivity.searchText()ppt " + this.cursor.getCount());
        this.cursor.close();
        subset = this.docExtensions[3];
        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(subset);
        selectionArgs = new String[]{mimeType};
        this.cursor = this.context.getContentResolver().query(contentUri, projection, "mime_type=?", selectionArgs, null);
        totalDocsFound += this.cursor.getCount();
        while (this.cursor.moveToNext()) {
            MediaData data = this.readMediaRow(12);
            this.docs.add(data);
        }
        System.out.println("<<<checking MainActivity.searchText()pptx " + this.cursor.getCount());
        this.cursor.close();
        subset = this.docExtensions[4];
        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(subset);
        selectionArgs = new String[]{mimeType};
        this.cursor = this.context.getContentResolver().query(contentUri, projection, "mime_type=?", selectionArgs, null);
        totalDocsFound += this.cursor.getCount();
        while (this.cursor.moveToNext()) {
            MediaData data = this.readMediaRow(13);
            this.docs.add(data);
        }
        System.out.println("<<<checking MainActivity.searchText()xls " + this.cursor.getCount());
        this.cursor.close();
        System.out.println("<<<checking MainActivity.fetchData.searchDocs()total " + totalDocsFound);
    }

    /**
     * Lists only the immediate entries of the public Downloads directory, without recursion, so
     * subdirectories appear as entries too. Type and MIME type come from FileUtils. Any exception
     * ends the scan quietly, leaving downloads with the entries added so far.
     */
    public final void searchDownloads() {
        int downloadFileCount = 0;
        this.downloads = new ArrayList();
        try {
            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath().toString();
            File downloadsDir = new File(path);
            // listFiles returns null when the directory is missing or cannot be read; downloads
            // then stays empty.
            File[] files = downloadsDir.listFiles();
            if (files != null) {
                for (downloadFileCount = 0; downloadFileCount < files.length; ++downloadFileCount) {
                    MediaData data = new MediaData();
                    int mediaType = (FileUtils.getFileType(files[downloadFileCount]));
                    data.setMediaType(mediaType);
                    data.setMediaPath(files[downloadFileCount].getAbsolutePath());
                    data.setMediaTitle(files[downloadFileCount].getName());
                    data.setMediaMimeType((FileUtils.getMimeType(new File(data.getMediaPath()))));
                    data.setMediaSize(new File(data.getMediaPath()).length());
                    data.setDateAdded(new File(data.getMediaPath()).lastModified());
                    // Type 4 is the value loadApks assigns to APKs, and only entries of that type
                    // get parsed application info.
                    if (mediaType == 4) {
                        PackageManager pm = this.context.getPackageManager();
                        PackageInfo packageInfo = pm.getPackageArchiveInfo(data.getMediaPath(), 0);
                        if (packageInfo != null) {
                            ApplicationInfo appInfo = packageInfo.applicationInfo;
                            appInfo.sourceDir = data.getMediaPath();
                            appInfo.publicSourceDir = data.getMediaPath();
                            data.setApplicationInfo(appInfo);
                        }
                    }

                    this.downloads.add(data);
                }
            }
        } catch (Exception exception) {
        }
    }

    /**
     * Finds the removable-storage root and, when it exists, records its usage. It returns early,
     * leaving externalStorageInfo unchanged, when no candidate root is found; any exception is
     * caught and has the same effect.
     */
    public final void searchExternal() {
        try {
            this.externalPath = getExtraStoragePath(this.context);
            if (this.externalPath == null) {
                return;
            }

            File externalRootFile = new File(this.externalPath);
            if (externalRootFile.exists()) {
                System.out.println("<<<checking FetchData.searchExternal() exists " + this.externalPath);
                // Used space is total minus free; 64 GB total and 16 GB free give 48 GB used.
                long externalV0 = externalRootFile.getTotalSpace();
                long externalV1 = externalRootFile.getFreeSpace();
                long usedStorage = externalV0 - externalV1;
                this.externalStorageInfo = Formatter.formatFileSize(this.context, usedStorage) + " | " + Formatter.formatFileSize(this.context, externalRootFile.getTotalSpace());
                // The percentage is truncated toward zero: 48/64 gives 75, and 47.9/64 = 0.748
                // gives 74.
                int percentageUsed = (int) (((float) usedStorage / (float) externalRootFile.getTotalSpace()) * 100F);
                System.out.println("<<<checking MainActivity.fetchData.searchExternal() " + String.valueOf(percentageUsed));
                this.externalStorageInfo += "#" + String.valueOf(percentageUsed);
                // The path and '@' are prefixed last, so the listener receives path@used |
                // total#percent for code 13.
                this.externalStorageInfo = this.externalPath + "@" + this.externalStorageInfo;
            }
        } catch (Exception exception) {
        }
    }

    /**
     * Lists all images, most recently taken first. Unlike readMediaRow, it copies only id, display
     * name, path and MIME type; size and dates are not set here.
     */
    public final void searchImages() {
        this.images = new ArrayList();
        this.cursor = this.context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaProjections.imageProjection, null, null, "datetaken DESC");
        while (this.cursor.moveToNext()) {
            MediaData data = new MediaData();
            data.setMediaType(1);
            data.setMediaId(this.cursor.getLong(this.cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID)));
            data.setMediaTitle(this.cursor.getString(this.cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DISPLAY_NAME)));
            data.setMediaPath(this.cursor.getString(this.cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA)));
            data.setMediaMimeType(this.cursor.getString(this.cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.MIME_TYPE)));
            this.images.add(data);
        }
        this.cursor.close();
    }

    /**
     * Computes internal storage usage in two passes, total then free, each choosing its source by
     * API level. From Android 10 (Q), it asks StorageStatsManager about the first volume whose
     * description contains "internal". Before that, it multiplies the StatFs block counts of the
     * data directory by the block size. If no volume matches, or the stats call throws, the value
     * stays 0.
     */
    public final void searchInternal() {
        File externalFolder = new File(externalStorageRoot);
        long totalSpaceV = 0, freeSpaceV = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            StorageStatsManager storageStatsManager = (StorageStatsManager) this.context.getSystemService(Context.STORAGE_STATS_SERVICE);
            StorageManager storageManager = (StorageManager) this.context.getSystemService(Context.STORAGE_SERVICE);
            if (storageManager != null && storageStatsManager != null) {
                for (StorageVolume volume : storageManager.getStorageVolumes()) {
                    if (volume.getDescription(this.context).toLowerCase().contains("internal")) {
                        // A null volume UUID is mapped to StorageManager.UUID_DEFAULT, since
                        // getTotalBytes takes a UUID; other UUID strings must parse with
                        // UUID.fromString.
                        UUID uuid = volume.getUuid() == null ? StorageManager.UUID_DEFAULT
                                : UUID.fromString(volume.getUuid());
                        try {
                            System.out.println("StorageHelper.getTotalInternal storage:" + uuid + " : " + volume.getDescription(this.context) + " : " + volume.getState());
                            totalSpaceV = storageStatsManager.getTotalBytes(uuid);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The break stops at the first matching volume, even when its stats call
                        // threw.
                        break;
                    }
                }
            }
        } else {
            File path = Environment.getDataDirectory();
            if (path != null) {
                StatFs stat = new StatFs(path.getPath());
                long blockSize = stat.getBlockSize();
                long totalBlocks = stat.getBlockCount();
                totalSpaceV = totalBlocks * blockSize;
            } else {
                totalSpaceV = -1;
            }
        }
        System.out.println("StorageHelper.getAvailableMemory " + Build.VERSION.SDK_INT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            StorageStatsManager storageStatsManager = (StorageStatsManager) this.context.getSystemService(Context.STORAGE_STATS_SERVICE);
            StorageManager storageManager = (StorageManager) this.context.getSystemService(Context.STORAGE_SERVICE);
            if (storageManager != null && storageStatsManager != null) {
                for (StorageVolume volume : storageManager.getStorageVolumes()) {
                    System.out.println("StorageHelper.getAvailableInternal " + volume.getDescription(this.context));
                    if (volume.getDescription(this.context).toLowerCase().contains("internal")) {
                        UUID uuid = volume.getUuid() == null ? StorageManager.UUID_DEFAULT
                                : UUID.fromString(volume.getUuid());
                        try {
                            System.out.println("StorageHelper.getTotalInternal storage:" + uuid + " : " + volume.getDescription(this.context) + " : " + volume.getState());
                            freeSpaceV = storageStatsManager.getFreeBytes(uuid);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }
            }
        } else {
            File path = Environment.getDataDirectory();
            if (path != null) {
                StatFs stat = new StatFs(path.getPath());
                long blockSize = stat.getBlockSize();
                long availableBlocks = stat.getAvailableBlocks();
                freeSpaceV = availableBlocks * blockSize;
            } else {
                freeSpaceV = -1;
            }
        }
        // Example: 128 GB total and 40 GB free give 88 GB used, and 88/128 = 0.6875 gives 68
        // percent.
        long usedStorage = totalSpaceV - freeSpaceV;
        this.internalStorageInfo = Formatter.formatFileSize(this.context, usedStorage) + " | " + Formatter.formatFileSize(this.context, totalSpaceV);
        int percentageUsed = (int) (((float) usedStorage / (float) totalSpaceV) * 100F);
        System.out.println("<<<checking MainActivity.fetchData.searchInternal() " + String.valueOf(percentageUsed));
        this.internalStorageInfo += "#" + String.valueOf(percentageUsed);
    }

    /**
     * A single MediaStore query on the MIME type mapped from "pdf", newest added first; each row
     * becomes type 5 through readMediaRow.
     */
    public final void searchPdfs() {
        this.pdfs = new ArrayList();
        String[] projection = MediaProjections.documentProjection;
        String subset = this.pdfExtensions[0];
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(subset);
        String[] selectionArgs = new String[]{mimeType};
        Uri contentUri = MediaStore.Files.getContentUri("external");
        String sortOrder = "date_added DESC";
        this.cursor = this.context.getContentResolver().query(contentUri, projection, "mime_type=?", selectionArgs, sortOrder);
        while (this.cursor.moveToNext()) {
            MediaData data = this.readMediaRow(5);
            this.pdfs.add(data);
        }
        this.cursor.close();
    }

    /**
     * Reads the NAME and PATH rows left in the search results provider by an earlier loadApks
     * scan, without scanning or clearing. It drops rows whose file PackageManager cannot parse as
     * an archive, so apks can hold fewer entries than there are rows.
     */
    public final void loadApkResults() {
        String[] from = {"NAME", "PATH"};
        Cursor resultsCursor = this.context.getContentResolver().query(SearchResultsProvider.CONTENT_URI, from, null, null, BaseColumns._ID + " DESC");
        this.apks = new ArrayList();
        while (resultsCursor.moveToNext()) {
            MediaData data = new MediaData();
            data.setMediaType(4);
            data.setMediaTitle(resultsCursor.getString(0));
            data.setMediaPath(resultsCursor.getString(1));
            data.setMediaMimeType("application/vnd.android.package-archive");
            data.setMediaSize((new File(data.getMediaPath())).length());
            data.setDateAdded((new File(data.getMediaPath()).lastModified()));
            PackageManager packageManager = this.context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageArchiveInfo(resultsCursor.getString(1), 0);
            if (packageInfo != null) {
                final ApplicationInfo appInfo = packageInfo.applicationInfo;
                appInfo.sourceDir = data.getMediaPath();
                appInfo.publicSourceDir = data.getMediaPath();
                data.setApplicationInfo(appInfo);
                this.apks.add(data);
            }
        }
        resultsCursor.close();
    }

    /**
     * Follows the same per-extension MediaStore pattern as searchDocs over txt, csv and xml,
     * giving types 6, 7 and 8, with no sort order.
     */
    public final void searchTexts() {
        String mimeType;
        int totalTextsFound = 0;
        ContentResolver contentResolver = this.context.getContentResolver();
        Uri contentUri = MediaStore.Files.getContentUri("external");
        this.texts = new ArrayList();
        String[] projection = MediaProjections.documentProjection;
        String subset = this.textExtensions[0];
        String typePlain = MimeTypeMap.getSingleton().getMimeTypeFromExtension(subset);
        String[] selectionArgs = new String[] {typePlain};
        this.cursor = contentResolver.query(contentUri, projection, "mime_type=?", selectionArgs, null);
        totalTextsFound += this.cursor.getCount();
        while (this.cursor.moveToNext()) {
            MediaData data = this.readMediaRow(6);
            this.texts.add(data);
        }
        System.out.println("<<<checking MainActivity.searchText()plain " + this.cursor.getCount());
        this.cursor.close();

        subset = this.textExtensions[1];
        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(subset);
        selectionArgs = new String[] {mimeType};
        this.cursor = contentResolver.query(contentUri, projection, "mime_type=?", selectionArgs, null);
        totalTextsFound += this.cursor.getCount();
        while (this.cursor.moveToNext()) {
            MediaData data = this.readMediaRow(7);
            this.texts.add(data);
        }
        System.out.println("<<<checking MainActivity.searchText()csv " + this.cursor.getCount());
        this.cursor.close();

        subset = this.textExtensions[2];
        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(subset);
        selectionArgs = new String[] {mimeType};
        this.cursor = contentResolver.query(contentUri, projection, "mime_type=?", selectionArgs, null);
        totalTextsFound += this.cursor.getCount();
        while (this.cursor.moveToNext()) {
            MediaData data = this.readMediaRow(8);
            this.texts.add(data);
        }
        System.out.println("<<<checking MainActivity.searchText()xml " + this.cursor.getCount());
        this.cursor.close();
        System.out.println("<<<checking MainActivity.fetchData.searchText()total " + totalTextsFound);
    }

    /**
     * Works like searchImages on the video table: newest taken first, type 2, and only id, display
     * name, path and MIME type.
     */
    public final void searchVideos() {
        this.videos = new ArrayList();
        this.cursor = this.context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaProjections.videoProjection, null, null, "datetaken DESC");
        while (this.cursor.moveToNext()) {
            MediaData data = new MediaData();
            data.setMediaType(2);
            data.setMediaId(this.cursor.getLong(this.cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns._ID)));
            data.setMediaTitle(this.cursor.getString(this.cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DISPLAY_NAME)));
            data.setMediaPath(this.cursor.getString(this.cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATA)));
            data.setMediaMimeType(this.cursor.getString(this.cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.MIME_TYPE)));
            this.videos.add(data);
        }
        this.cursor.close();
    }

    /**
     * Counts the direct entries of a fixed images folder under primary external storage instead of
     * listing them. The count goes only to whatsappCount, which code 9 reports as text with a null
     * list.
     */
    public final void searchWhatsapp() {
        File imagesFolder = null;
        File sentFolder = null;
        File privateFolder = null;
        String whatsappFolderPath = Environment.getExternalStorageDirectory().getAbsolutePath().toString() + File.separator + "WhatsApp/Media/WhatsApp Images";
        String sentFolderPath = Environment.getExternalStorageDirectory().getAbsolutePath().toString() + File.separator + "WhatsApp/Media/WhatsApp Images/Sent";
        String privateFolderPath = Environment.getExternalStorageDirectory().getAbsolutePath().toString() + File.separator + "WhatsApp/Media/WhatsApp Images/Private";
        System.out.println("<<<checking MainActivity.searchWhatsapp() " + whatsappFolderPath);
        imagesFolder = new File(whatsappFolderPath);
        if (imagesFolder.exists()) {
            if (imagesFolder.listFiles() == null) {
                return;
            }

            System.out.println("<<<checking MainActivity.fetchData.searchWhatsapp() " + imagesFolder.listFiles().length);
            // Example: 12 entries with both subfolders present give 12 - 1 - 1 = 10. The
            // subtraction only checks that each subfolder exists.
            this.whatsappCount = imagesFolder.listFiles().length;
            sentFolder = new File(sentFolderPath);
            privateFolder = new File(privateFolderPath);
            // The Sent and Private subfolders are not counted as images
            if (sentFolder.exists()) {
                --this.whatsappCount;
            }

            if (privateFolder.exists()) {
                --this.whatsappCount;
            }
        }
    }

    /**
     * Runs on the main thread after doInBackground returns and closes the shared cursor left from
     * the last scan.
     */
    @Override
    public final void onPostExecute(Object o) {
        super.onPostExecute((Void) o);
        if (this.cursor != null) {
            this.cursor.close();
        }
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Runs on the main thread for each publishProgress and calls the listener with the code, a
     * list, a display string and, for code 7 only, the texts list. The string is the list size for
     * list codes, the count for 9 and the storage summary for 12 and 13. Code 15 and any other
     * unlisted code fall to default and are ignored.
     */
    @Override
    public final void onProgressUpdate(Object[] objarray) {
        Integer[] pInt = (Integer[]) objarray;
        super.onProgressUpdate(pInt);
        switch (pInt[0]) {
            case 1:
                this.callback.onResult(pInt[0], this.images, String.valueOf(this.images.size()), null);
                break;
            case 2:
                // The copy is taken under the same lock that searchAudio adds under, so the
                // listener gets a list that stays stable while scanning continues.
                ArrayList audioSnapshot;
                synchronized (this.audios) {
                    audioSnapshot = new ArrayList(this.audios);
                }
                this.callback.onResult(pInt[0], audioSnapshot, String.valueOf(audioSnapshot.size()), null);
                break;
            case 3:
                this.callback.onResult(pInt[0], this.videos, String.valueOf(this.videos.size()), null);
                break;
            case 4:
                this.callback.onResult(pInt[0], this.apks, String.valueOf(this.apks.size()), null);
                break;
            case 5:
                this.callback.onResult(pInt[0], this.docs, String.valueOf(this.docs.size()), null);
                break;
            case 6:
                this.callback.onResult(pInt[0], this.texts, String.valueOf(this.texts.size()), null);
                break;
            // combined receives docs then texts, and texts also goes separately as the fourth
            // argument.
            case 7:
                this.combined.addAll(this.docs);
                this.combined.addAll(this.texts);
                this.callback.onResult(pInt[0], this.combined, String.valueOf(this.combined.size()), this.texts);
                break;
            case 8:
                this.callback.onResult(pInt[0], this.pdfs, String.valueOf(this.pdfs.size()), null);
                break;
            case 9:
                // No list here: only the entry count is sent, as text.
                this.callback.onResult(pInt[0], null, String.valueOf(this.whatsappCount), null);
                break;
            case 10:
                this.callback.onResult(pInt[0], this.archives, String.valueOf(this.archives.size()), null);
                break;
            case 11:
                this.callback.onResult(pInt[0], this.downloads, String.valueOf(this.downloads.size()), null);
                break;
            // Passes the summary strings built by searchInternal and searchExternal; code 13 sends
            // null when no external root was found.
            case 12:
                this.callback.onResult(pInt[0], null, internalStorageInfo, null);
                break;
            case 13:
                this.callback.onResult(pInt[0], null, externalStorageInfo, null);
                break;
            // Code 14 skips the callback when the stored results are empty, unlike code 4, which
            // reports even an empty list.
            case 14:
                if (this.apks.size() > 0)
                    this.callback.onResult(pInt[0], this.apks, String.valueOf(this.apks.size()), null);
                break;
            default:
                break;
        }
    }

    /**
     * Receives every published result; list is null for codes 9, 12 and 13, and texts is non-null
     * only for code 7.
     */
    public interface ResultListener {
        void onResult(int mediaType, ArrayList list, String text, ArrayList texts);
    }
}
