/*
 * Shows scanned documents and media as sections, one per storage folder, and keeps a copy of them
 * in a local database. onAttach builds the extension whitelist, opens the database and requires
 * the host to implement MainActivityCallback. The view then waits in a loading state on
 * FetchFileManager.fetchState, and when that turns false it builds the list from the shared
 * DebugLog.resultData map. refresh instead runs a RecentFilesLoader thread that walks storage
 * through getListFiles, getFolderFiles and getMediaData, then calls populateAdapter on the main
 * thread, which sorts the folders, rewrites the RECENT_FILES table and installs a new
 * SectionAdapter.
 */
package app.folder;

import app.database.RecentDatabase;
import app.database.RecentDbHelper;
import app.fetch.DataChangedEvent;
import app.model.RecentFolder;
import app.toast.ContextUtilsKt;
import com.galrifen.documentreaderapp.ui.database.History;
import app.scan.DebugLog;
import app.share2.MainActivityCallback;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.filemanager.FetchFileManager;
import com.app.filemanager.adapter.RecentItemAdapter;
import com.app.filemanager.adapter.SectionAdapter;
import com.app.filemanager.utils.FileUtils;
import com.app.filemanager.utils.RecyclerViewType;
import com.google.gson.Gson;
import com.galrifen.documentreaderapp.R;
import com.galrifen.documentreaderapp.ui.model.MediaData;
import com.galrifen.documentreaderapp.ui.utils.FileUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecentFilesFragment2 extends BaseFragment2 implements RecentItemAdapter.OnItemClickListener, SectionAdapter.SectionListener {
    /**
     * Each array holds lowercase extensions with their dot; getExtension output is matched with
     * equals, so case counts and "photo.JPG" is skipped.
     */
    public final String[] imageExtensions = new String[]{".jpg", ".png"};
    public final String[] audioExtensions = new String[]{".mp3", ".wav"};
    public final String[] videoExtensions = new String[]{".mp4", ".mkv"};
    public final String[] pdfExtensions = new String[]{".pdf"};
    public final String[] gifExtensions = new String[]{".gif"};
    public final String[] textExtensions = new String[]{".txt"};
    public final String[] csvExtensions = new String[]{".csv"};
    public final String[] xmlExtensions = new String[]{".xml"};
    public final String[] archiveExtensions = new String[]{".zip", ".rar"};
    public final String[] wordExtensions = new String[]{".doc", ".docx"};
    public final String[] pptExtensions = new String[]{".ppt", ".pptx"};
    public final String[] excelExtensions = new String[]{".xls", ".xlsx"};
    public final String[] apkExtensions = new String[]{".apk"};

    /**
     * Union of all the arrays above, built in onAttach; getListFiles and getFolderFiles read it,
     * so a scan needs the fragment attached first.
     */
    public ArrayList supportedExtensions;

    public RecyclerView recyclerView;
    public SectionAdapter adapter;
    public RelativeLayout loadingLayout;
    public MainActivityCallback mainCallback;

    /**
     * Set by refresh and read by the loader's main-thread callback when it finishes, so a refresh
     * made while a scan runs is still notified by that scan.
     */
    public RefreshListener refreshListener;

    /**
     * Opened in onAttach and closed in onDetach; sortAndSaveFolders writes through it.
     */
    public RecentDatabase database;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Order does not matter here, since the list is only queried with contains.
        ArrayList list = new ArrayList();
        list.addAll(Arrays.asList(imageExtensions));
        list.addAll(Arrays.asList(audioExtensions));
        list.addAll(Arrays.asList(videoExtensions));
        list.addAll(Arrays.asList(gifExtensions));
        list.addAll(Arrays.asList(pdfExtensions));
        list.addAll(Arrays.asList(textExtensions));
        list.addAll(Arrays.asList(archiveExtensions));
        list.addAll(Arrays.asList(wordExtensions));
        list.addAll(Arrays.asList(pptExtensions));
        list.addAll(Arrays.asList(excelExtensions));
        list.addAll(Arrays.asList(csvExtensions));
        list.addAll(Arrays.asList(xmlExtensions));
        list.addAll(Arrays.asList(apkExtensions));
        supportedExtensions = list;

        // gson and db are filled in before any use, as sortAndSaveFolders needs both;
        // getWritableDatabase opens or creates RECENT_FILES.DB at version 1 through the helper.
        RecentDatabase recentDatabase = new RecentDatabase();
        recentDatabase.gson = new Gson();
        database = recentDatabase;
        recentDatabase.helper = new RecentDbHelper(context, "RECENT_FILES.DB", null, 1);
        recentDatabase.db = recentDatabase.helper.getWritableDatabase();

        // Failing here, at attach time, reports a host that lacks the callback before any view
        // work starts.
        try {
            mainCallback = (MainActivityCallback) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement MainActivityCallback");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Closing the helper releases the database opened in onAttach; a later attach opens a new
        // one.
        database.helper.close();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recent_files, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayout noFilesLayout = view.findViewById(R.id.no_files_layout);
        loadingLayout = view.findViewById(R.id.llLoading);

        Log.d("RecentFilesFragment", "onViewCreated: called");
        // The list stays hidden behind the loading layout until fetchState reports false or a
        // refresh completes.
        loadingLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);


        Log.d("TAG", "onViewCreated: " + recyclerView);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        // Tied to the view's lifecycle owner, so updates stop reaching this observer once the view
        // is destroyed.
        FetchFileManager.fetchState.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                Log.d("DashboardFileManager", o.toString());


                // true means a fetch is still running; false means DebugLog.resultData holds the
                // finished folder map.
                boolean refreshing = (boolean) o;
                if (refreshing) {
                    loadingLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);


                } else {

                    Log.d("resultDataSize", String.valueOf(DebugLog.resultData != null ? DebugLog.resultData.size() : null));
                    // If resultData is still null, sortAndSaveFolders throws on entrySet and
                    // populateAdapter catches it, hiding the loading layout while the list stays
                    // hidden.
                    populateAdapter(RecentFilesFragment2.this, DebugLog.resultData);
                }
            }
        });


    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("RecentFilesFragment.onActivityResult " + requestCode + " " + resultCode);

        // -1 is Activity.RESULT_OK; any other result leaves the list untouched.
        if (resultCode == (-1)) {
            if (requestCode == 111) {
                // Removes the items of the pictures the viewer deleted (it returns the last path; a visit may delete
                // several, so every item whose file is gone), or the pending item where the result carries no path,
                // from each folder section that holds them and redraws that section.
                MediaData pendingMedia = this.pendingMedia;
                String deletedPath = data == null ? null : data.getStringExtra("media_deleted");
                // Requires populateAdapter to have run, since adapter is only assigned there.
                SectionAdapter adapter = this.adapter;
                for (int recentPos = 0; recentPos < adapter.sections.size(); recentPos++) {
                    RecentFolder folder = adapter.sections.get(recentPos);
                    if (folder.mediaList.removeIf(mediaData -> deletedPath != null
                            ? !new File(mediaData.getMediaPath()).exists() : mediaData.equals(pendingMedia))) {
                        adapter.notifyItemChanged(recentPos);
                    }
                }
            }
            // Request 112 reloads everything from storage; the no-op listener means nothing extra
            // runs afterward.
            if (requestCode == 112) {
                refresh(new EmptyRefreshCallback());
            }
        }

    }

    public static final int INITIAL_INDEX = 0;

    /**
     * The item removed for request 111 when the result carries no path; it is matched with equals
     * against each section's items.
     */
    public MediaData pendingMedia;

    /**
     * Non-null while a loader thread runs; RecentFilesLoader sets it back to null when done, and
     * refresh starts no second thread meanwhile.
     */
    public Thread loadingThread;

    public interface RefreshListener {
        public void onRefreshComplete();
    }


    /**
     * Shows the loading state and starts a scan unless one is already running; then only the
     * listener is replaced, and the running scan reports to it.
     */
    public void refresh(RefreshListener listener) {
        refreshListener = listener;
        System.out.println("<<<RecentFilesFragment.refresh");
        loadingLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        RecentFilesLoader recentLoader = new RecentFilesLoader(this);
        if (loadingThread == null) {
            loadingThread = new Thread(recentLoader);
            loadingThread.start();
        }

    }

    // Extension from the last dot on; without a dot, the last four characters
    private static String getExtension(String path) {
        // Example: "/sdcard/docs.old/readme" yields ".old/readme", which matches no list and is
        // skipped; callers require length above 4, so the fallback index is never negative.
        int dot = path.lastIndexOf('.');
        return dot >= 0 ? path.substring(dot) : path.substring(path.length() - 4);
    }

    /**
     * Walks dir depth first and returns each non-hidden file with a supported extension; a missing
     * dir, or one whose listFiles returns null, adds nothing.
     */
    public final ArrayList getListFiles(File dir) {
        ArrayList list = new ArrayList<>();
        if (dir.exists()) {
            File[] files = dir.listFiles(FileUtils.notHiddenFilter);
            if (files != null) {
                for (File file : files) {
                    if (file.isDirectory()) {
                        // The separately scanned folders are left out of the recursive walk
                        if (!file.equals(FileUtils.screenshotsDir) && !file.equals(FileUtils.instagramDir) && !file.equals(FileUtils.facebookDir)) {
                            list.addAll(getListFiles(file));
                        }
                    } else {
                        String absolutePath = file.getAbsolutePath();
                        if (absolutePath.length() > 4) {
                            String extension = getExtension(absolutePath);
                            if (supportedExtensions.contains(extension)) {
                                list.add(file);
                            }
                        }
                    }
                }
            }
            System.out.println("Utility.getListFiles " + dir.getAbsolutePath() + " " + list.size());
        }
        return list;
    }

    /**
     * Turns each file into a MediaData in input order, so the date order set by the loader carries
     * through; it runs on the loader thread and queries the history DAO once per file.
     */
    public final ArrayList getMediaData(ArrayList files) {
        ArrayList mediaList = new ArrayList<>();
        System.out.println("<<<RecentFilesFragment.loadList01");
        for (int i = 0; i < files.size(); i++) {
            File file = (File) files.get(i);
            MediaData data = new MediaData();
            data.setMediaPath(file.getAbsolutePath());
            data.setMediaTitle(file.getName());
            data.setMediaSize(file.length());
            data.setDateModified(file.lastModified());
            data.setUri(Uri.fromFile(file));
            // Once detached, getContext is null and bookmark and last-viewed stay at their
            // defaults.
            if (getContext() != null) {
                History record = ContextUtilsKt.getHistoryDao(getContext()).findByPath(data.getMediaPath());
                if (record != null) {
                    data.setBookmark(record.bookmarked);
                    if (record.viewed) {
                        // Last-viewed comes only from records marked viewed; a record without that
                        // flag leaves it unset.
                        data.setLastViewed(FileUtils2.parseDate(record.date));
                    }
                } else {
                    data.setBookmark(false);
                }
            }
            String absolutePath = file.getAbsolutePath();
            // The first list holding the extension sets the type, e.g. "/d/a.pdf" gives ".pdf",
            // type 5, plus a lock flag from isEncryptedPdf; an extension in no list leaves the
            // type unset, and a path of four characters or fewer gets 14.
            if (absolutePath.length() > 4) {
                String extension = getExtension(absolutePath);
                if (Arrays.asList(imageExtensions).contains(extension)) {
                    data.setMediaType(1);
                } else if (Arrays.asList(audioExtensions).contains(extension)) {
                    data.setMediaType(3);
                } else if (Arrays.asList(videoExtensions).contains(extension)) {
                    data.setMediaType(2);
                } else if (Arrays.asList(pdfExtensions).contains(extension)) {
                    data.setMediaType(5);
                    data.setLock(FileUtils2.isEncryptedPdf(data.getMediaPath()));
                } else if (Arrays.asList(textExtensions).contains(extension)) {
                    data.setMediaType(6);
                } else if (Arrays.asList(csvExtensions).contains(extension)) {
                    data.setMediaType(7);
                } else if (Arrays.asList(xmlExtensions).contains(extension)) {
                    data.setMediaType(8);
                } else if (Arrays.asList(archiveExtensions).contains(extension)) {
                    data.setMediaType(9);
                } else if (Arrays.asList(wordExtensions).contains(extension)) {
                    data.setMediaType(11);
                } else if (Arrays.asList(pptExtensions).contains(extension)) {
                    data.setMediaType(12);
                } else if (Arrays.asList(excelExtensions).contains(extension)) {
                    data.setMediaType(13);
                } else if (Arrays.asList(gifExtensions).contains(extension)) {
                    data.setMediaType(16);
                } else if (Arrays.asList(apkExtensions).contains(extension)) {
                    data.setMediaType(4);
                }
            } else {
                data.setMediaType(14);
            }
            mediaList.add(data);
            Log.d("TAG", "getMediaData: >>>>pos =" + i + " " + data.getMediaPath() + " size = " + mediaList.size());
        }
        System.out.println("<<<RecentFilesFragment.loadList02" + mediaList.size());
        return mediaList;
    }

    /**
     * Like getListFiles but also accepts null, and does not test its own direct subfolders against
     * the three excluded directories; deeper levels go through getListFiles, which does.
     */
    public final ArrayList getFolderFiles(File dir) {
        ArrayList list = new ArrayList<>();
        if (dir != null && dir.exists()) {
            File[] files = dir.listFiles(FileUtils.notHiddenFilter);
            if (files != null) {
                for (File file : files) {
                    if (file.isDirectory()) {
                        list.addAll(getListFiles(file));
                    } else {
                        String absolutePath = file.getAbsolutePath();
                        if (absolutePath.length() > 4) {
                            String extension = getExtension(absolutePath);
                            if (supportedExtensions.contains(extension)) {
                                list.add(file);
                            }
                        }
                    }
                }
            }
            System.out.println("Utility.getListFiles " + dir.getAbsolutePath() + " " + list.size());
        }
        return list;
    }



    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Sticky, so the last posted DataChangedEvent is delivered on each register in onStart;
     * MAIN_ORDERED queues it on the main thread, where it is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED, sticky = true)
    public void onEvent(DataChangedEvent event) {
        System.out.println("RecentFilesFragment.onEvent");
    }



    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so events arrive only while started and EventBus
        // sees one register per unregister.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Newest first: o1 at 1000 and o2 at 2000 give diff 1000 and result 1, so o2 sorts ahead; the
     * sign mapping avoids int overflow.
     */
    public static final class FileDateComparator implements Comparator<File> {
        @Override
        public int compare(File o1, File o2) {
            long diff = o2.lastModified() - o1.lastModified();
            return (diff > 0) ? 1 : (diff == 0) ? 0 : -1;
        }
    }

    /**
     * Static and given the fragment explicitly so the loader's runnable can call it; both callers
     * run on the main thread, which it needs as it touches views. Each call builds a fresh
     * SectionAdapter over the sorted folders and replaces the old one.
     */
    public static void populateAdapter(RecentFilesFragment2 fragment, Map folderMediaMap) {
        try {
            RecyclerViewType viewType = RecyclerViewType.GRID;
            ArrayList resultListSorted = fragment.sortAndSaveFolders(folderMediaMap);
            SectionAdapter adapter = new SectionAdapter();
            adapter.context = fragment.getContext();
            adapter.listener = fragment;
            adapter.viewType = viewType;
            adapter.sections = resultListSorted;
            adapter.sectionListener = fragment;

            fragment.adapter = adapter;

            fragment.recyclerView.setAdapter(fragment.adapter);
            fragment.loadingLayout.setVisibility(View.GONE);
            fragment.recyclerView.setVisibility(View.VISIBLE);
            System.out.println("<<<RecentFilesFragment.onPostExecuteData " + fragment.adapter.sections.size());
        } catch (Exception e) {
            // Any failure, such as a null map, hides the spinner but leaves the list hidden.
            e.printStackTrace();

            fragment.loadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sorts the map's entries newest folder first, wraps each in a RecentFolder and returns them,
     * replacing every row of RECENT_FILES with one JSON row per folder. An empty map empties the
     * table and returns an empty list.
     */
    public final ArrayList sortAndSaveFolders(Map folderMediaMap) {
        ArrayList<RecentFolder> recentFolders = new ArrayList<RecentFolder>();

        Set entries = folderMediaMap.entrySet();
        Comparator comparator = new FolderDateComparator();
        List entryList = new ArrayList(entries);
        Collections.sort(entryList, comparator);
        System.out.println("RecentFiles.sortFolders1 " + entryList);
        for (Object entry : entryList) {
            System.out.println("RecentFiles.sortFolders2 " + ((Map.Entry<String, List<MediaData>>) entry).getKey());
            File folder = new File(((Map.Entry<String, List<MediaData>>) entry).getKey());
            RecentFolder recentFolder = new RecentFolder();
            recentFolder.name = folder.getName();
            recentFolder.path = folder.getAbsolutePath();
            // The list is shared, not copied, so removals made in onActivityResult also change the
            // same lists inside DebugLog.resultData.
            recentFolder.mediaList = ((Map.Entry<String, List<MediaData>>) entry).getValue();

            recentFolders.add(recentFolder);
        }
        RecentDatabase database = this.database;
        // Deleting first makes the table hold only the current scan; rows then go in the sorted
        // order.
        database.db.execSQL("DELETE FROM RECENT_FILES");
        // Add to db
        for (RecentFolder folder : recentFolders) {
            String json = database.gson.toJson(folder);
            ContentValues values = new ContentValues();
            values.put("section_item", json);
            values.put("description", "");
            database.db.insert("RECENT_FILES", null, values);
        }
        return recentFolders;
    }


}
