/*
 * Keeps the backup file list current by rescanning the upload folder on view creation, on resume,
 * on swipe refresh, on a sticky RefreshEvent and after importing picked pictures. With no
 * selection mode open, a tap opens a regular file in LandingActivity. A long press opens the mode
 * and selects the file, and later taps toggle selection through the presenter's helper. loadFiles
 * and onCreateActionMode share the dirty flag, which decides in onDestroyActionMode whether the
 * selection is cleared. setLoading swaps the host CloudRetrieveActivity between its progress
 * layout and a freshly inflated storage bar.
 */
package app.localbackup.ui;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import app.share.ShareHelper;
import bindings.LocalBackUpBinding;
import listeners.FileActionListener;
import clicks.CreateFolderClickListener;
import clicks.ImportClickListener;
import clicks.ScanClickListener;
import events.RefreshEvent;
import app.callbacks3.CallbackAdapter;
import app.callbacks3.DelegatingListener;
import listeners.SelectionListener;
import loaders.FileLoadTask;
import app.localbackup.presenter.LocalBackUpPresenter;
import tasks.FileScanTask;
import util.AnalyticsLogger;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import android.view.Menu;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.ShareActionProvider;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tools.camscanner.activity.ConfirmClickListener;
import com.tools.camscanner.activity.DismissClickListener;
import com.galrifen.documentreaderapp.ui.utils.FileUtils2;
import com.tools.camscanner.base.BaseActivity;
import com.tools.camscanner.base.BaseFragment;
import com.tools.camscanner.drive.ui.CloudRetrieveActivity;
import com.tools.camscanner.landing.ui.LandingActivity;
import com.tools.camscanner.newscan.ui.adapter.FileGridAdapterV3;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import util.io.IoUtils;

/**
 * Grid of files found under BaseActivity.PATH_UPLOAD. Passed to startSupportActionMode as its
 * callback, so the ActionMode.Callback methods run for that mode.
 */
public class LocalBackUpFragment extends BaseFragment implements SelectionListener, ActionMode.Callback, FileActionListener {
    public static final int DEFAULT_MODE;
    /**
     * Non-null only while a selection mode is open; onItemClicked uses it to choose between
     * opening a file and toggling its selection.
     */
    public ActionMode actionMode = null;
    /**
     * Created in onCreateActionMode for the share menu item and dropped when the mode ends.
     */
    public ShareActionProvider actionProvider;
    /**
     * Must be set before any action mode ends, because onDestroyActionMode calls deselectAll on
     * it.
     */
    public FileGridAdapterV3 adapter;
    public FileLoadTask dataLoader;
    /**
     * Set by loadFiles and cleared in onCreateActionMode. While it is true, onDestroyActionMode
     * leaves the presenter's selection alone.
     */
    public boolean dirty = false;
    /**
     * Built in onViewCreated only once all three required child views are found.
     */
    public LocalBackUpBinding binding;
    /**
     * Created in onViewCreated, or by loadFiles if it is still null, so a scan always has a
     * presenter to report to.
     */
    public LocalBackUpPresenter presenter;

    static {
        DEFAULT_MODE = 0;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        // On first display onViewCreated has already called loadFiles, so a fresh view is scanned
        // twice.
        loadFiles();
        super.onResume();
    }

    public LocalBackUpFragment() {
        super(2131558640);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Bind the required child views; fail with the missing view's name otherwise
        int id = 2131362550;
        // Each lookup sets id to its view before trying it, so the exception below names the first
        // view that was missing.
        RecyclerView recyclerView = (RecyclerView) AnalyticsLogger.findChildView(2131362550, view);
        if (recyclerView != null) {
            id = 2131363078;
            TextView textView = (TextView) AnalyticsLogger.findChildView(2131363078, view);
            if (textView != null) {
                id = 2131363515;
                SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) AnalyticsLogger.findChildView(2131363515, view);
                if (refreshLayout != null) {
                    binding = new LocalBackUpBinding((RelativeLayout) view, recyclerView, textView, refreshLayout);
                    presenter = new LocalBackUpPresenter(this, new ShareHelper());
                    // Pull-to-refresh is routed through a CallbackAdapter wrapping this fragment.
                    binding.swipeRefresh.setOnRefreshListener(new CallbackAdapter(this, 20));
                    loadFiles();
                    super.onViewCreated(view, savedInstanceState);
                    return;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        // Reached only when a lookup returned null; the resource name makes the failing id
        // readable.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Starts an asynchronous recursive scan of PATH_UPLOAD; results reach the presenter through
     * the DelegatingListener, so no files are known yet when this returns.
     */
    public final void loadFiles() {
        if (presenter == null) {
            presenter = new LocalBackUpPresenter(this, new ShareHelper());
        }
        final DelegatingListener delegatingListener = new DelegatingListener(presenter, 15);
        FileScanTask fileScanTask = new FileScanTask();
        fileScanTask.recursive = true;
        fileScanTask.listener = delegatingListener;
        // On the shared thread pool, scans run in parallel rather than queueing behind other
        // AsyncTasks, so two quick reloads can overlap.
        fileScanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new File(BaseActivity.PATH_UPLOAD));
        // After a reload, dirty stays true until onCreateActionMode runs again, so
        // onDestroyActionMode keeps the presenter's selection.
        dirty = true;
        ActionMode actionMode = this.actionMode;
        if (actionMode != null) {
            // dirty is set before the mode is finished, so the destroy callback that follows sees
            // it true.
            actionMode.finish();
        }
    }

    /**
     * Passing true shows the host's progress layout and empties the storage container; passing
     * false hides the progress layout and puts a new storage bar with five wired buttons into the
     * container. The host activity must be a CloudRetrieveActivity or the cast throws.
     */
    public final void setLoading(boolean loading) {
        if (loading) {
            CloudRetrieveActivity activity = (CloudRetrieveActivity) getActivity();
            ((RelativeLayout) activity.binding.progressLayout).setVisibility(View.VISIBLE);
            ViewGroup pane = activity.binding.storageContainer;
            if (pane != null && pane.getChildCount() > 0) {
                pane.removeAllViews();
            }
        } else {
            CloudRetrieveActivity activity = (CloudRetrieveActivity) getActivity();
            ((RelativeLayout) activity.binding.progressLayout).setVisibility(View.GONE);
            // A new bar is inflated on each call with false, and old children are removed first so
            // only one bar is shown.
            View createLayoutStorage = LayoutInflater.from(activity).inflate(2131558537, null, false);
            ViewGroup pane = activity.binding.storageContainer;
            if (pane != null) {
                if (pane.getChildCount() > 0) {
                    activity.binding.storageContainer.removeAllViews();
                }
                activity.binding.storageContainer.addView(createLayoutStorage);
            }
            createLayoutStorage.findViewById(2131362761).setOnClickListener(new DismissClickListener(1));
            createLayoutStorage.findViewById(2131362760).setOnClickListener(new ConfirmClickListener(1));
            createLayoutStorage.findViewById(2131362753).setOnClickListener(new CreateFolderClickListener());
            // The import button gets this fragment; onActivityResult below accepts only
            // ImportClickListener.REQUEST_IMPORT.
            createLayoutStorage.findViewById(2131362741).setOnClickListener(new ImportClickListener(this));
            createLayoutStorage.findViewById(2131362743).setOnClickListener(new ScanClickListener());
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Paired with unregister(this) in onStop. Keep the two calls in matching lifecycle callbacks.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        // This runs only after unregistering. A sticky RefreshEvent left over is removed; a
        // null result is skipped.
        RefreshEvent refreshEvent = EventBus.getDefault().getStickyEvent(RefreshEvent.class);
        if (refreshEvent != null) {
            // Since the subscriber is sticky, a RefreshEvent left posted would be replayed at the
            // next register in onStart and cause another scan; removing it here prevents that
            // replay.
            EventBus.getDefault().removeStickyEvent(refreshEvent);
        }
    }

    /** A file was changed elsewhere (posted sticky): the backup folder is scanned again. */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onRefreshEvent(RefreshEvent event) {
        // Delivered on the main thread, which loadFiles needs because it finishes the action mode.
        loadFiles();
    }

    @Override
    public final boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        actionMode.getMenuInflater().inflate(com.tools.camscanner.R.menu.menu_share_selection, menu);
        MenuItem item = menu.findItem(2131361911);
        this.actionProvider = new ShareActionProvider(getActivity());
        // The share provider is bound to the menu item by id and lives only as long as this mode.
        MenuItemCompat.setActionProvider(item, this.actionProvider);
        // Clearing dirty here means a mode the user closes, rather than one finished by a reload,
        // clears the presenter's selection.
        dirty = false;
        return true;
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        // Returning false tells the framework the menu was not changed.
        return false;
    }

    @Override
    public final void onDestroyActionMode(ActionMode actionMode) {
        this.actionMode = null;
        this.actionProvider = null;
        if (!dirty) {
            presenter.clearSelection();
        }
        // The adapter's highlighting is cleared whether or not the presenter's selection was kept.
        adapter.deselectAll();
        // Ending the mode shows the host's progress layout and removes the storage bar.
        setLoading(true);
    }

    @Override
    public final boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        // No menu item is handled here; false leaves the click unhandled.
        return false;
    }

    @Override
    public final void onItemClicked(File file, int position) {
        // With no mode open, a tap opens a regular file and ignores directories. With a mode open,
        // the file's selection is toggled by passing the opposite of its membership in
        // selectedFiles, so an already selected file is passed false.
        if (actionMode == null) {
            if (!file.isDirectory()) {
                String absolutePath = file.getAbsolutePath();
                // The presenter's view is cast back to this class, so that view must be a
                // LocalBackUpFragment.
                Fragment fragment = (LocalBackUpFragment) presenter.view;
                File selectedFile = new File(absolutePath);
                Intent intent = new Intent(fragment.getActivity(), LandingActivity.class);
                intent.putExtra("_seclected_dir", absolutePath);
                // The folder name is the current time in milliseconds, so it differs for each open
                // that is at least a millisecond apart.
                intent.putExtra("_selected_folder_name", String.valueOf(System.currentTimeMillis()));
                intent.putExtra("_from_where", true);
                Log.d("checkload", "openSelectedFile: --- " + absolutePath);
                Log.d("checkload", "openSelectedFile: --- " + selectedFile.getName());
                fragment.startActivity(intent);
            }
            return;
        }
        presenter.helper.updateSelection(presenter, file, !presenter.helper.selectedFiles.contains(file));
    }

    /** Pictures picked through the storage bar's import button are copied into the backup folder. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful import that returns data goes on; a cancelled picker or any other
        // request returns after the super call.
        if (requestCode != ImportClickListener.REQUEST_IMPORT || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        List<Uri> picked = new ArrayList<>();
        // Several picks arrive in ClipData; getData is read only when ClipData is null, which
        // covers a single pick.
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                picked.add(data.getClipData().getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            picked.add(data.getData());
        }
        for (Uri uri : picked) {
            // The picker's own name for the picture; a plain file has none there and keeps its own.
            String name = FileUtils2.INSTANCE.getDisplayName(requireContext(), uri);
            // An empty display name falls back to the last path segment of the uri; a file of the
            // same name already in PATH_UPLOAD is overwritten by the FileOutputStream.
            File target = new File(BaseActivity.PATH_UPLOAD, name.isEmpty() ? new File(uri.getPath()).getName() : name);
            try (InputStream in = requireContext().getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(target)) {
                IoUtils.copyStream(in, out);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // One rescan after all copies makes the imported files appear.
        loadFiles();
    }

    @Override
    public final void onLongItemClicked(File file, int position, boolean selected) {
        System.out.println("LocalBackUpFragment.onLongItemClicked  " + file + " //  " + position);
        if (actionMode == null) {
            // The first long press starts the mode; later long presses reuse the open one.
            actionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(this);
        }
        // A long press always selects, unlike a tap in an open mode, which toggles.
        presenter.helper.updateSelection(presenter, file, true);
    }

}
