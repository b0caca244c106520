/*
 * Fragment that shows the home folder grid and lets the user select files through a support
 * ActionMode. onViewCreated binds the views, builds a HomePresenter wired to this fragment, a
 * FileShareSelection and a FileLoader, and starts the first folder load. setFolderAdapter installs
 * the grid adapter. A tap opens a directory in FileViewActivity, or toggles selection while the
 * action mode is active, and a long press starts that mode. Folders are reloaded by swipe refresh
 * listeners, by OK activity results and by sticky RefreshEvent posts received between onStart and
 * onStop.
 */
package app.home;

import util.AnalyticsLogger;

import ui.AppBarHolder;
import app.databinding.HomeBinding;

import app.presenter.HomePresenter;

import app.data.FileLoader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.ShareActionProvider;
import androidx.core.view.MenuItemCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.callbacks3.ActivityListener;
import app.callbacks3.CallbackAdapter2;
import app.contract.HomeView;
import app.files2.FileData;
import app.selection.FileShareSelection;

import com.example.more_tools.fragment.FragmentClickListener;
import com.tools.camscanner.activity.ConfirmClickListener;
import com.tools.camscanner.activity.DismissClickListener;
import com.tools.camscanner.activity.MainActivityV3;
import com.tools.camscanner.activity.PdfReaderClickListener;
import com.tools.camscanner.activity.ScannerClickListener;
import com.tools.camscanner.base.BaseFragment;
import com.tools.camscanner.fragment.ui.adapter.grid.FolderGridAdapterV3;
import com.tools.camscanner.newscan.ui.FileViewActivity;
import com.wang.avi.AVLoadingIndicatorView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import events.RefreshEvent;

import listeners.FileActionListener;
import app.listeners.HostListener;


import java.io.File;
import java.util.HashSet;
import java.util.List;

public class HomeFragment extends BaseFragment implements HomeView, ActionMode.Callback, FileActionListener {

    public static final int FLAG_NONE = 0;
    public boolean pendingRefresh;
    public HomePresenter presenter;
    /**
     * Set in onAttach only when the host is a MainActivityV3; with any other host it stays null.
     */
    public HostListener listener;
    public boolean initialLoad = true;
    public FolderGridAdapterV3 adapter;
    public HomeBinding binding;
    public List<FileData> folders;
    /**
     * Non-null exactly while selection mode runs. onItemClicked uses it to choose between opening
     * a file and toggling it, and onDestroyActionMode sets it back to null.
     */
    public ActionMode actionMode = null;
    public ShareActionProvider selectionMenu;
    public boolean inActionMode = false;
    /**
     * While false, ending the action mode clears the selection. onCreateActionMode resets it to
     * false each time a mode starts.
     */
    public boolean keepSelection = false;
    /**
     * Set together with refreshRequested when FileViewActivity (request 633) returns RESULT_OK.
     */
    public boolean returnedFromFileView = false;


    public boolean refreshRequested = false;

    public HomeFragment() {
        super(2131558650);
    }

    @Override
    public final void onItemClicked(File file, int position) {
        System.out.println("HomeFragmentV3.onItemClicked " + file);
        boolean selectionActive = this.actionMode != null;
        if (!selectionActive) {
            HomePresenter presenter = this.presenter;
            if (file.isDirectory()) {
                // presenter.view is this fragment, assigned in onViewCreated and cleared in
                // onDestroy. The activity is started for result 633, which onActivityResult treats
                // as a return from FileViewActivity.
                Intent intent = new Intent(((HomeFragment) presenter.view).getActivity(), FileViewActivity.class);
                intent.putExtra("_seclected_dir", file.getAbsolutePath());
                ((HomeFragment) presenter.view).startActivityForResult(intent, 633);
            }
            showFullAds();
        } else {
            HomePresenter presenter = this.presenter;
            boolean selected = !presenter.selection.selectedFiles.contains(file);
            presenter.selection.setFileSelected(presenter, file, selected);
        }
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Runs whenever the mode is prepared. It turns off the translucent status bar and paints
        // it with a fixed color resource, and returning true tells the mode the menu was updated.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getActivity().getWindow().setStatusBarColor(this.getResources().getColor(2131099808));
        return true;
    }

    /**
     * Despite the name, true shows both lists and the text view, and false hides all three.
     */
    public final void setLoadingVisible(boolean visible) {
        if (visible) {
            this.binding.recyclerView.setVisibility(View.VISIBLE);
            this.binding.secondRecyclerView.setVisibility(View.VISIBLE);
            this.binding.textView.setVisibility(View.VISIBLE);
        } else {
            this.binding.recyclerView.setVisibility(View.GONE);
            this.binding.secondRecyclerView.setVisibility(View.GONE);
            this.binding.textView.setVisibility(View.GONE);
        }
    }

    /** Redraws the folder grid after the selection changed. */
    public final void refreshList() {
        // Does nothing until setFolderAdapter has installed an adapter.
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Empties the app bar container, removing for example the tools layout from
     * setToolsVisible(false), and resets the top bar state to false. The host activity must be a
     * MainActivityV3, or the cast throws ClassCastException.
     */
    public final void restoreTopView() {
        MainActivityV3 activity = (MainActivityV3) getActivity();
        ViewGroup container = ((AppBarHolder) activity.mainBinding.appBar).container;
        if (container != null && container.getChildCount() > 0) {
            container.removeAllViews();
        }
        activity.setTopBarState(((AppBarHolder) activity.mainBinding.appBar).topBar, false);
    }

    public final void setFolderAdapter(RecyclerView.Adapter adapter) {
        // Only a FolderGridAdapterV3 may be passed; anything else throws ClassCastException.
        this.adapter = (FolderGridAdapterV3) adapter;
        Log.d("checkRefresh", "onFoldersFetched: 7 ");
        // Whether the grid list exists decides if the adapter can be attached now; otherwise it is
        // only stored for later use by refreshList and onDestroyActionMode.
        boolean isViewCreated = this.binding.recyclerView != null;
        if (isViewCreated) {
            // The main refresh layout is shown and the second one hidden, so the folder grid
            // replaces the other list.
            this.binding.refreshLayout.setVisibility(View.VISIBLE);
            this.binding.secondRefreshLayout.setVisibility(View.GONE);
            this.binding.recyclerView.setAdapter(this.adapter);
        }
    }

    /**
     * true restores the plain top bar. false sets the top bar state to true and fills the app bar
     * container with a freshly inflated tools layout, replacing whatever it held.
     */
    public final void setToolsVisible(boolean visible) {
        if (visible) {
            restoreTopView();
        } else {
            MainActivityV3 activity = (MainActivityV3) getActivity();
            activity.setTopBarState(((AppBarHolder) activity.mainBinding.appBar).topBar, true);
            LayoutInflater inflater = LayoutInflater.from(activity);
            View toolsLayout = inflater.inflate(2131558538, null, false);
            ViewGroup container = ((AppBarHolder) activity.mainBinding.appBar).container;
            // Without a container, the tools layout is inflated but never attached, although its
            // click listeners are still set below.
            if (container != null) {
                if (container.getChildCount() > 0) {
                    ((AppBarHolder) activity.mainBinding.appBar).container.removeAllViews();
                }
                ((AppBarHolder) activity.mainBinding.appBar).container.addView(toolsLayout);
            }
            View llScaner = (LinearLayout) toolsLayout.findViewById(2131362761);
            View llPdfReader = (LinearLayout) toolsLayout.findViewById(2131362754);
            View moreTools = (LinearLayout) toolsLayout.findViewById(2131362743);
            View settings = (LinearLayout) toolsLayout.findViewById(2131362748);
            View getPro = (LinearLayout) toolsLayout.findViewById(2131362752);
            // In this layout the settings entry is always hidden and the get-pro entry always
            // shown.
            settings.setVisibility(View.GONE);
            getPro.setVisibility(View.VISIBLE);
            llScaner.setOnClickListener(new ScannerClickListener());
            llPdfReader.setOnClickListener(new PdfReaderClickListener());
            moreTools.setOnClickListener(new DismissClickListener(0));
            settings.setOnClickListener(new ConfirmClickListener(0));
            getPro.setOnClickListener(new FragmentClickListener(4, activity, inflater));
        }
    }

    @Override
    public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Builds the share menu and attaches a new ShareActionProvider to its share item. The
        // provider is kept in selectionMenu until the mode is destroyed.
        mode.getMenuInflater().inflate(com.tools.camscanner.R.menu.menu_share_selection, menu);
        MenuItem menuItem = menu.findItem(2131361911);
        selectionMenu = new ShareActionProvider(getActivity());
        MenuItemCompat.setActionProvider(menuItem, selectionMenu);
        // Each new mode starts out clearing the selection when it ends, unless keepSelection is
        // set to true before that.
        keepSelection = false;
        return true;
    }

    @Override
    public final void onDestroyActionMode(ActionMode mode) {
        // Clearing actionMode returns taps to opening files, and dropping the provider releases
        // the one attached in onCreateActionMode.
        this.actionMode = null;
        selectionMenu = null;
        if (!this.keepSelection) {
            HomePresenter presenter = this.presenter;
            HashSet<File> selectedFiles = presenter.selection.selectedFiles;
            HomeFragment fragment = (HomeFragment) presenter.view;
            // The selection is emptied and the grid redrawn only when the list view exists, so no
            // redraw targets a missing view.
            if (fragment.binding.recyclerView != null) {
                selectedFiles.clear();
                RecyclerView.Adapter folderAdapter = fragment.adapter;
                if (folderAdapter != null) {
                    folderAdapter.notifyDataSetChanged();
                }
            }
        }
        FolderGridAdapterV3 folderGridAdapter = this.adapter;
        if (folderGridAdapter != null) {
            // This runs whether or not the selection was kept, and the top bar is restored
            // afterwards.
            folderGridAdapter.displayAllCheckBox();
        }
        setToolsVisible(true);
    }

    @Override
    public final void onLongItemClicked(File file, int position, boolean selected) {
        System.out.println("HomeFragmentV3.onLongItemClicked " + file + " " + position + " " + selected);
        // A long press starts selection mode if it is not already active and always selects the
        // pressed file, whatever the selected argument says.
        ActionMode mode = this.actionMode != null ? this.actionMode : ((AppCompatActivity) this.getActivity()).startSupportActionMode(this);
        // Storing the mode makes later taps in onItemClicked toggle selection instead of opening
        // files.
        this.actionMode = mode;
        HomePresenter presenter = this.presenter;
        presenter.selection.setFileSelected(presenter, file, true);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for 635 only reloads, while one for 633 from FileViewActivity also records the
        // return and a refresh request.
        if (requestCode == 635 && resultCode == Activity.RESULT_OK) {
            this.presenter.loadFolders();
        } else if (requestCode == 633 && resultCode == Activity.RESULT_OK) {
            this.returnedFromFileView = true;
            this.refreshRequested = true;
            if (this.pendingRefresh) {
                this.presenter.loadFolders();
            } else {
                this.presenter.loadFolders();
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // A host of any other type is ignored, leaving listener null.
        if (context instanceof MainActivityV3) {
            this.listener = (HostListener) context;
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.presenter != null) {
            // Dropping the presenter's reference to this fragment means any later read of
            // presenter.view sees null.
            this.presenter.view = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        Log.d("checkRefresh", "onResume: ");
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registration is paired with the unregister in onStop. Because onRefreshEvent is sticky,
        // registering here delivers the latest RefreshEvent right away.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        // The leftover sticky event is removed; otherwise the next register in onStart would
        // deliver it again and trigger another load.
        RefreshEvent stickyEvent = EventBus.getDefault().getStickyEvent(RefreshEvent.class);
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
    }

    /** A file was changed elsewhere (posted sticky): the folders are read again. */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onRefreshEvent(RefreshEvent event) {
        // presenter is only assigned once onViewCreated has finished binding.
        if (this.presenter != null) {
            this.presenter.loadFolders();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Each required view is looked up in turn, and id always holds the one being tried. A null
        // lookup drops out of the nesting with id naming the first missing view.
        int id = 2131362549;
        RecyclerView recyclerView = (RecyclerView) AnalyticsLogger.findChildView(id, view);
        if (recyclerView != null) {
            id = 2131362698;
            ImageView imageView = (ImageView) AnalyticsLogger.findChildView(id, view);
            if (imageView != null) {
                id = 2131363080;
                TextView firstText = (TextView) AnalyticsLogger.findChildView(id, view);
                if (firstText != null) {
                    id = 2131363213;
                    AVLoadingIndicatorView loadingView = (AVLoadingIndicatorView) AnalyticsLogger.findChildView(id, view);
                    if (loadingView != null) {
                        id = 2131363259;
                        RecyclerView secondRecyclerView = (RecyclerView) AnalyticsLogger.findChildView(id, view);
                        if (secondRecyclerView != null) {
                            id = 2131363516;
                            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) AnalyticsLogger.findChildView(id, view);
                            if (refreshLayout != null) {
                                id = 2131363517;
                                SwipeRefreshLayout secondRefreshLayout = (SwipeRefreshLayout) AnalyticsLogger.findChildView(id, view);
                                if (secondRefreshLayout != null) {
                                    id = 2131363594;
                                    if ((Toolbar) AnalyticsLogger.findChildView(id, view) != null) {
                                        id = 2131363603;
                                        TextView secondText = (TextView) AnalyticsLogger.findChildView(id, view);
                                        if (secondText != null) {
                                            id = 2131363690;
                                            TextView thirdText = (TextView) AnalyticsLogger.findChildView(id, view);
                                            if (thirdText != null) {
                                                // The binding is assembled by hand from the found
                                                // views, with the root view cast to RelativeLayout.
                                                HomeBinding binding = new HomeBinding((RelativeLayout) view, recyclerView, imageView, firstText, loadingView, secondRecyclerView, refreshLayout, secondRefreshLayout, secondText, thirdText);
                                                this.binding = binding;
                                                PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
                                                Log.d("checkRefresh", "onCreateView0: ");
                                                FileShareSelection selection = new FileShareSelection();
                                                selection.selectedFiles = new HashSet<>();
                                                Context context = this.getContext();
                                                FileLoader loader = new FileLoader(context);
                                                HomePresenter presenter = new HomePresenter();
                                                // The view is this fragment, which is why other
                                                // methods cast presenter.view back to HomeFragment.
                                                // The view, selection and loader are all set before
                                                // the first loadFolders call.
                                                presenter.view = this;
                                                presenter.selection = selection;
                                                presenter.loader = loader;
                                                presenter.loadFolders();
                                                // this.presenter is only assigned after the first
                                                // load has been started.
                                                this.presenter = presenter;
                                                Log.d("checkRefresh", "onCreateView1: ");
                                                this.binding.secondRefreshLayout.setOnRefreshListener(new CallbackAdapter2(this, 15));
                                                this.binding.refreshLayout.setOnRefreshListener(new ActivityListener(this));
                                                // super.onViewCreated runs only when every view was
                                                // found.
                                                super.onViewCreated(view, savedInstanceState);
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the stored id into a readable resource name. For example, if the
        // ImageView lookup failed, the message names 2131362698.
        String name = view.getResources().getResourceName(id);
        String message = "Missing required view with ID: ".concat(name);
        throw new NullPointerException(message);
    }

    @Override
    public final boolean onActionItemClicked(ActionMode mode, MenuItem menuItem) {
        // Returning false for every item means this callback handles no action item clicks.
        return false;
    }
}
