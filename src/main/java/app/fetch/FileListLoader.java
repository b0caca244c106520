/*
 * Turns directory trees into File lists and those into MediaData records. collectDocuments keeps
 * files whose extension key is in supportedExtensions. toMediaData fills each record from the file
 * and, when a context is set, from the history database, then assigns a type code from the
 * extension arrays. Both methods read the public extension fields, so those must be filled before
 * either runs.
 */
package app.fetch;

import android.content.Context;
import android.net.Uri;

import com.app.filemanager.utils.FileUtils;
import com.galrifen.documentreaderapp.ui.model.MediaData;
import com.galrifen.documentreaderapp.ui.utils.FileFetcher;
import com.galrifen.documentreaderapp.ui.utils.FileUtils2;

import com.galrifen.documentreaderapp.ui.database.History;
import app.toast.ContextUtilsKt;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Builds file lists and classifies each file by its extension (from the last dot).
 */
public final class FileListLoader implements FileFetcher.ResultListener {
    public Context context;
    /**
     * An entry only matches in the form the methods cut from a path: the text from the last dot
     * on, dot included and case unchanged, so "/sdcard/a.pdf" gives ".pdf".
     */
    public String[] apkExtensions;
    public String[] archiveExtensions;
    public String[] audioExtensions;
    public String[] codeExtensions;
    public String[] documentExtensions;
    public String[] ebookExtensions;
    public String[] imageExtensions;
    public String[] presentationExtensions;
    public String[] spreadsheetExtensions;
    public String[] textExtensions;
    public String[] videoExtensions;
    public String[] webExtensions;
    public ArrayList supportedExtensions;

    // Newest files first
    public final class ModifiedComparator implements Comparator {
        @Override
        public final int compare(Object first, Object second) {
            File file = (File) first;
            long difference = ((File) second).lastModified() - file.lastModified();
            if (difference > 0) {
                return 1;
            }
            return difference == 0 ? 0 : -1;
        }
    }

    /**
     * Lists the direct children of one directory that pass FileUtils.fileFilter, without
     * recursing. A null or missing file gives an empty list, as does a null listFiles result,
     * which happens when the path is not a directory or cannot be read.
     */
    public static ArrayList listFiles2(File file) {
        ArrayList arrayList = new ArrayList();
        if (file != null && file.exists()) {
            File[] listFiles = file.listFiles(FileUtils.fileFilter);
            if (listFiles != null) {
                for (File child : listFiles) {
                    arrayList.add(child);
                }
            }
            System.out.println("Utility.getListFiles " + file.getAbsolutePath() + " " + arrayList.size());
        }
        return arrayList;
    }

    @Override
    public final void onFetched(int v, ArrayList files, String errorMessage, ArrayList files2) {
        throw null;
    }

    /**
     * Recursive search that skips the system, trash and cache directories. The file argument must
     * not be null. Paths of four characters or fewer are never added.
     */
    public final ArrayList collectDocuments(File file) {
        ArrayList arrayList = new ArrayList();
        if (file.exists()) {
            File[] listFiles = file.listFiles(FileUtils.fileFilter);
            if (listFiles != null) {
                for (File child : listFiles) {
                    if (child.isDirectory()) {
                        // File.equals compares abstract paths, so a directory is skipped only when
                        // its path matches one of these exactly.
                        if (!child.equals(FileUtils.systemDir) && !child.equals(FileUtils.trashDir) && !child.equals(FileUtils.cacheDir)) {
                            arrayList.addAll(collectDocuments(child));
                        }
                    } else {
                        String absolutePath = child.getAbsolutePath();
                        if (absolutePath.length() > 4) {
                            // With no dot, lastIndexOf gives -1 and Math.max turns it into 0, so
                            // the key becomes the whole path.
                            if (this.supportedExtensions.contains(absolutePath.substring(Math.max(absolutePath.lastIndexOf('.'), 0)))) {
                                arrayList.add(child);
                            }
                        }
                    }
                }
            }
            System.out.println("Utility.getListFiles " + file.getAbsolutePath() + " " + arrayList.size());
        }
        return arrayList;
    }

    /**
     * Builds one MediaData per element in list order; every element must be a File.
     */
    public final ArrayList toMediaData(ArrayList arrayList) {
        ArrayList mediaList = new ArrayList();
        System.out.println("<<<RecentFilesFragment.loadList01");
        for (int i = 0; i < arrayList.size(); i++) {

            File file = (File) arrayList.get(i);
            MediaData mediaData = new MediaData();
            mediaData.setMediaPath(file.getAbsolutePath());
            mediaData.setMediaTitle(file.getName());
            mediaData.setMediaSize(file.length());
            mediaData.setDateModified(file.lastModified());
            mediaData.setUri(Uri.fromFile(file));
            Context context2 = this.context;
            // Without a context the bookmark and last-viewed fields keep MediaData's own values. A
            // history row sets the bookmark, and its date becomes the last-viewed time only when
            // the row is marked viewed.
            if (context2 != null) {
                History entry = ContextUtilsKt.getHistoryDao(context2).findByPath(mediaData.getMediaPath());
                if (entry != null) {
                    mediaData.setBookmark(entry.bookmarked);
                    if (entry.viewed) {
                        mediaData.setLastViewed(FileUtils2.parseDate(entry.date));
                    }
                } else {
                    mediaData.setBookmark(false);
                }
            }
            String absolutePath = file.getAbsolutePath();
            // Paths of four characters or fewer get no type. Otherwise the first array holding the
            // key wins: image 1, audio 3, video 2, archive 5, document 6, ebook 7, presentation 8,
            // spreadsheet 9, text 11, code 12, web 13, apk 4, else 14. A key listed in two arrays
            // takes the earlier code.
            if (absolutePath.length() > 4) {
                String substring = absolutePath.substring(Math.max(absolutePath.lastIndexOf('.'), 0));
                if (Arrays.asList(this.imageExtensions).contains(substring)) {
                    mediaData.setMediaType(1);
                } else if (Arrays.asList(this.audioExtensions).contains(substring)) {
                    mediaData.setMediaType(3);
                } else if (Arrays.asList(this.videoExtensions).contains(substring)) {
                    mediaData.setMediaType(2);
                } else if (Arrays.asList(this.archiveExtensions).contains(substring)) {
                    mediaData.setMediaType(5);
                    // Archives are the only type whose lock flag is set here, from
                    // FileUtils2.isEncryptedPdf on the item path.
                    mediaData.setLock(FileUtils2.isEncryptedPdf(mediaData.getMediaPath()));
                } else if (Arrays.asList(this.documentExtensions).contains(substring)) {
                    mediaData.setMediaType(6);
                } else if (Arrays.asList(this.ebookExtensions).contains(substring)) {
                    mediaData.setMediaType(7);
                } else if (Arrays.asList(this.presentationExtensions).contains(substring)) {
                    mediaData.setMediaType(8);
                } else if (Arrays.asList(this.spreadsheetExtensions).contains(substring)) {
                    mediaData.setMediaType(9);
                } else if (Arrays.asList(this.textExtensions).contains(substring)) {
                    mediaData.setMediaType(11);
                } else if (Arrays.asList(this.codeExtensions).contains(substring)) {
                    mediaData.setMediaType(12);
                } else if (Arrays.asList(this.webExtensions).contains(substring)) {
                    mediaData.setMediaType(13);
                } else if (Arrays.asList(this.apkExtensions).contains(substring)) {
                    mediaData.setMediaType(4);
                } else {
                    mediaData.setMediaType(14);
                }
            }
            mediaList.add(mediaData);
        }
        return mediaList;
    }
}
