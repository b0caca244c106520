/*
 * Scans external storage on a background thread, groups supported files by top-level folder, and
 * hands the result to the fragment. Each non-empty folder becomes one map entry keyed by absolute
 * path, holding MediaData newest first, and three FileUtils directories, screenshots among them,
 * become sections of their own. The map is published to DebugLog.resultData, then populateAdapter
 * and the fragment's refresh listener run on the main thread.
 */
package app.folder;

import app.scan.DebugLog;

import android.app.Activity;
import android.os.Environment;
import android.util.Log;

import com.app.filemanager.utils.FileUtils;
import com.app.filemanager.utils.NotHiddenFilter;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RecentFilesLoader implements Runnable {
    public final RecentFilesFragment2 fragment;

    public RecentFilesLoader(RecentFilesFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Log.d("resultDataSize", String.valueOf(DebugLog.resultData != null ? DebugLog.resultData.size() : null));
        System.out.println("<<<RecentFilesFragment.loadList0");
        HashMap folderMediaMap = new HashMap<>();
        try {
            NotHiddenFilter filter = FileUtils.notHiddenFilter;
            // An unreadable root gives null; the throw lands in the catch below, so an empty map
            // is still published and shown.
            File[] files = Environment.getExternalStorageDirectory().listFiles(filter);
            if (files == null) {
                throw new NullPointerException("Cannot read directory");
            }
            for (File file : files) {
                // The top-level folder named android, in any case, is skipped.
                if (!file.getName().toLowerCase().equals("android")) {
                    ArrayList list = this.fragment.getListFiles(file);
                    // Only non-empty lists go in, as FolderDateComparator reads each entry's first
                    // item.
                    if (list.size() > 0) {
                        System.out.println("<<<RecentFilesFragment.loadList00");
                        // Sorting before getMediaData makes each section newest first and its
                        // first item the one the folder sort uses.
                        Collections.sort(list, new RecentFilesFragment2.FileDateComparator());
                        folderMediaMap.put(file.getAbsolutePath(), this.fragment.getMediaData(list));
                    }
                }
            }
            PrintStream out = System.out;
            out.println("<<<RecentFilesFragment.loadList1");
            // getListFiles leaves these directories out of its walk, so each is added under its
            // own path here; a null or missing directory yields an empty list.
            File firstDir = FileUtils.screenshotsDir;
            ArrayList firstList = this.fragment.getFolderFiles(firstDir);
            if (firstList.size() > 0) {
                Collections.sort(firstList, new RecentFilesFragment2.FileDateComparator());
                folderMediaMap.put(firstDir.getAbsolutePath(), this.fragment.getMediaData(firstList));
            }
            out.println("<<<RecentFilesFragment.loadList2");
            File secondDir = FileUtils.facebookDir;
            ArrayList secondList = this.fragment.getFolderFiles(secondDir);
            if (secondList.size() > 0) {
                Collections.sort(secondList, new RecentFilesFragment2.FileDateComparator());
                folderMediaMap.put(secondDir.getAbsolutePath(), this.fragment.getMediaData(secondList));
            }
            out.println("<<<RecentFilesFragment.loadList3");
            File thirdDir = FileUtils.instagramDir;
            ArrayList thirdList = this.fragment.getFolderFiles(thirdDir);
            if (thirdList.size() > 0) {
                Collections.sort(thirdList, new RecentFilesFragment2.FileDateComparator());
                folderMediaMap.put(thirdDir.getAbsolutePath(), this.fragment.getMediaData(thirdList));
            }
            out.println("<<<RecentFilesFragment.loadList4");
        } catch (Exception e) {
            // A failure part-way keeps whatever folders were already added.
            e.printStackTrace();
        }
        // Shared with the fragment's fetchState observer, which reads the same map.
        DebugLog.resultData = folderMediaMap;
        Log.d("resultDataSize", String.valueOf(DebugLog.resultData != null ? DebugLog.resultData.size() : null));
        Log.d("TAG", "runRecentFiles: " + DebugLog.resultData.size());
        Log.d("TAG", "runRecentFiles: " + folderMediaMap.size());
        // Null once the fragment has left its activity, and then no UI update or listener call
        // happens.
        Activity activity = this.fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    RecentFilesFragment2.populateAdapter(RecentFilesLoader.this.fragment, folderMediaMap);
                    // Read when the runnable runs, so it is whichever listener the latest refresh
                    // set.
                    RecentFilesFragment2.RefreshListener listener = RecentFilesLoader.this.fragment.refreshListener;
                    if (listener != null) {
                        listener.onRefreshComplete();
                    }
                }
            });
        }
        // Cleared on this thread, possibly before the posted runnable runs, so a new refresh can
        // start as soon as the scan itself ends.
        this.fragment.loadingThread = null;

    }



}
