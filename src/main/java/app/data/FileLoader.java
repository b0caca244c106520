/*
 * Builds the list of document folders that the home grid shows, taken from the .PDFScanner folder
 * inside the app's files dir. loadFolders walks each subfolder once, adds up the sizes of its
 * direct entries, and fills one FileData with the folder, its formatted modification date and its
 * formatted size.
 */
package app.data;

import android.content.Context;

import app.files2.FileData;

import com.tools.camscanner.utils.AppUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the scanner's document folders (files dir/.PDFScanner, where the scanner saves its pages)
 * for the home grid.
 */
public final class FileLoader {
    public final Context context;

    public FileLoader(Context context) {
        this.context = context;
    }

    public File rootDir() {
        return new File(context.getFilesDir(), ".PDFScanner");
    }

    public List<FileData> loadFolders() {
        List<FileData> folders = new ArrayList<>();
        File[] dirs = rootDir().listFiles();
        // listFiles gives null when the folder does not exist yet or cannot be read, so the caller
        // gets an empty list rather than an exception.
        if (dirs == null) {
            return folders;
        }
        for (File dir : dirs) {
            if (!dir.isDirectory()) {
                continue;
            }
            // Only the folder's direct entries are counted; for a nested folder, File.length is
            // unspecified and its contents are not added.
            long bytes = 0;
            File[] pages = dir.listFiles();
            if (pages != null) {
                for (File page : pages) {
                    bytes += page.length();
                }
            }
            FileData data = new FileData();
            data.setFile(dir);
            data.setDate(AppUtil.formatDate(dir.lastModified()));
            data.setSize(AppUtil.formatFileSize(bytes));
            folders.add(data);
        }
        return folders;
    }
}
