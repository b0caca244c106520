package app.localbackup.presenter;

import androidx.recyclerview.widget.RecyclerView;

import app.localbackup.ui.LocalBackUpFragment;
import app.share.ShareHelper;

import com.tools.camscanner.newscan.ui.adapter.FileGridAdapterV3;
import com.tools.camscanner.newscan.ui.adapter.FileModel;
import com.tools.camscanner.utils.AppUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import tasks.BackupItem;

/**
 * Drives the local backup grid: the files FileScanTask finds are added to the grid one by one,
 * and the share helper keeps the selection. fragment and view are the same fragment.
 */
public final class LocalBackUpPresenter implements ShareHelper.ShareCallback {
    public final LocalBackUpFragment fragment;
    public final LocalBackUpFragment view;
    public final ShareHelper helper;
    public final List<FileModel> files = new ArrayList<>();
    private final HashSet<String> paths = new HashSet<>();

    public LocalBackUpPresenter(LocalBackUpFragment fragment, ShareHelper helper) {
        this.fragment = fragment;
        this.view = fragment;
        this.helper = helper;
    }

    /** A file was found: it joins the grid (once). */
    public void handleItem(BackupItem item) {
        File file = item.file;
        if (!paths.add(file.getAbsolutePath())) {
            return;
        }
        FileModel model = new FileModel();
        model.setFile(file);
        model.setDate(AppUtil.formatDate(file.lastModified()));
        model.setSize(AppUtil.formatFileSize(file.length()));
        files.add(model);
        if (view.adapter == null) {
            view.adapter = new FileGridAdapterV3(view.requireContext(), files, view);
            if (view.binding != null) {
                RecyclerView recyclerView = view.binding.recyclerView;
                recyclerView.setAdapter(view.adapter);
            }
        } else {
            view.adapter.notifyItemInserted(files.size() - 1);
        }
        if (view.binding != null) {
            view.binding.swipeRefresh.setRefreshing(false);
        }
    }

    public void clearSelection() {
        helper.selectedFiles.clear();
    }
}
