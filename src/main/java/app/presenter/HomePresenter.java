package app.presenter;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.data.FileLoader;
import app.home.HomeFragment;
import app.selection.FileShareSelection;

import data.FetchResult;

import java.util.List;

/**
 * Drives the scanner home: loads the folders off the main thread and hands them to
 * androidx.camera.camera2.internal.b_2.onFoldersFetched on the main thread.
 */
public final class HomePresenter {
    public Object view;
    public FileShareSelection selection;
    public FileLoader loader;

    public void loadFolders() {
        final FileLoader fileLoader = this.loader;
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            final List<?> folders = fileLoader.loadFolders();
            main.post(() -> {
                // The fragment may be gone by now (onDestroy clears view).
                if (view != null) {
                    new androidx.camera.camera2.internal.b_2(this, 1).onFoldersFetched(new FetchResult(folders));
                }
            });
        }, "HomePresenter.loadFolders").start();
    }

    public void refresh() {
        loadFolders();
    }

    public void load() {
        if (view != null) {
            RecyclerView.Adapter<?> adapter = ((HomeFragment) view).adapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
