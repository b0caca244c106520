/*
 * Reacts to a finished file deletion for the folder fragment: it shows a toast with the number of
 * deleted files and drops the selected files from the list through refreshFolder. It then ends the
 * action mode if one is open.
 */
package app.folder;

import android.widget.Toast;

import com.app.filemanager.R;
import com.app.filemanager.utils.FileUtils;

public final class FileDeleteListener implements FileUtils.DeleteCallback {
    public final FolderFilesFragment fragment;

    public FileDeleteListener(FolderFilesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDeleted(int count) {
        FolderFilesFragment folderFilesFragment = this.fragment;
        Toast.makeText(folderFilesFragment.getActivity(), folderFilesFragment.getString(R.string.delete_from, Integer.valueOf(count)), Toast.LENGTH_SHORT).show();
        folderFilesFragment.refreshFolder();
        if (folderFilesFragment.actionMode != null) {
            folderFilesFragment.actionMode.finish();
        }
    }
}
