/*
 * Confirm handler for a delete dialog. It removes the chosen rows from the adapter's file list by
 * position and collects their paths. It then clears both selection lists, resets the activity
 * title, refreshes the list and reports when the list is empty. Last, it shows a Snackbar whose
 * action listener and dismiss callback share one AtomicInteger and receive the removed paths.
 */
package app.media.ui;

import android.app.Activity;
import android.content.DialogInterface;

import model.FileItem;
import com.example.more_tools.adapter.ViewFilesAdapter;
import com.google.android.material.snackbar.Snackbar;
import com.galrifen.documentreaderapp.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final ViewFilesAdapter adapter;
    /**
     * Raw list of row positions; each element must be an Integer, or the cast in onClick throws
     * ClassCastException.
     */
    public final ArrayList positions;
    public final int messageRes;

    public DeleteConfirmListener(ViewFilesAdapter adapter, ArrayList positions, int res) {
        this.adapter = adapter;
        this.positions = positions;
        this.messageRes = res;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ArrayList deletedPaths = new ArrayList();

        ViewFilesAdapter filesAdapter = this.adapter;

        int index;

        for (Object position : this.positions) {

            index = (Integer) position;
            // Positions at or past the current list size are skipped rather than throwing. Each
            // earlier removal shrinks the list, which can move a later position out of range.
            if (index >= filesAdapter.getFileList().size()) {
                continue;
            }

            Object item = filesAdapter.getFileList().get(index);
            FileItem entry = (FileItem) item;
            File file = entry.getFile();
            String path = file.getPath();
            deletedPaths.add(path);

            // index is a primitive int, so this calls List.remove(int) and removes by position,
            // not by object.
            filesAdapter.getFileList().remove(index);
        }

        filesAdapter.getSelectedFiles().clear();
        this.positions.clear();
        Activity activity = filesAdapter.getActivity();
        int titleRes = R.string.views;
        activity.setTitle(titleRes);
        filesAdapter.notifyDataSetChanged();

        // The empty listener fires only once every row is gone, after the refresh.
        if (filesAdapter.getFileList().size() == 0) {
            filesAdapter.getEmptyListener().onListEmpty();
        }

        // Shared counter passed to both the Snackbar action and the dismiss callback, so the two
        // can coordinate undo of the removed paths.
        final AtomicInteger i = new AtomicInteger();

        Objects.requireNonNull(activity);

        int actionResId = R.string.activity_6;

        Snackbar.make(activity.findViewById(android.R.id.content), this.messageRes, Snackbar.LENGTH_LONG)
                .setAction(actionResId, new IndexedClickListener(1, filesAdapter, i))
                .addCallback(new ViewFilesAdapter.UndoDeleteCallback(filesAdapter, i, deletedPaths))
                .show();
    }
}
