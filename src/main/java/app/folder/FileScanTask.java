/*
 * Builds the folder listing on a background thread. doInBackground collects every file under the
 * root through the fragment's recursive lister and sorts them with the fragment's
 * LastModifiedComparator. It then turns each file into a MediaData with its path, name, date,
 * size, type and guessed MIME type. onPostExecute runs on the main thread, stores the list in the
 * fragment, passes it to sortMediaByDate and shows the empty view when nothing was found.
 */
package app.folder;

import android.os.AsyncTask;
import android.view.View;

import com.app.filemanager.utils.FileUtils;
import com.galrifen.documentreaderapp.ui.model.MediaData;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Walks the folder (FolderFilesFragment.listFilesRecursive), newest file first, and hands the
 * files to the fragment, which shows them in date sections.
 */
public final class FileScanTask extends AsyncTask<File, Void, List<MediaData>> {
    /**
     * The fragment supplies the lister and the comparator, and it also receives the result.
     */
    public final FolderFilesFragment fragment;

    public FileScanTask(FolderFilesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected List<MediaData> doInBackground(File... roots) {
        // Only roots[0] is read, so the task is started with a single folder.
        ArrayList<File> files = fragment.listFilesRecursive(roots[0]);
        // LastModifiedComparator is an inner class, so it has to be created through the fragment
        // instance.
        Collections.sort(files, fragment.new LastModifiedComparator());
        List<MediaData> list = new ArrayList<>();
        for (File file : files) {
            MediaData media = new MediaData();
            media.setMediaPath(file.getAbsolutePath());
            media.setMediaTitle(file.getName());
            media.setDateModified(file.lastModified());
            media.setMediaSize(file.length());
            media.setMediaType(FileUtils.getFileType(file));
            // The type is guessed from the file name alone, and an unknown extension gives null.
            media.setMediaMimeType(URLConnection.guessContentTypeFromName(file.getName()));
            list.add(media);
        }
        return list;
    }

    @Override
    protected void onPostExecute(List<MediaData> list) {
        // If the fragment was detached during the scan, it has no activity and the result is
        // dropped.
        if (fragment.getActivity() == null) return;
        fragment.mediaList = list;
        fragment.sortMediaByDate(list);
        fragment.emptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
