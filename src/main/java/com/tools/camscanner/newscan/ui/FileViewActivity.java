/*
 * Lists the image pages of one folder, sorted by path, as a three-column grid of FileModel rows,
 * each holding the file and its formatted date and size. The screen is its own FileActionListener.
 * A tap starts LandingActivity for that page, and a long tap adds the file to the selection set or
 * drops it. onCreate fills the files list once, before the adapter exists. load later refills the
 * same list and tells the adapter.
 */
package com.tools.camscanner.newscan.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tools.camscanner.landing.ui.LandingActivity;
import com.tools.camscanner.newscan.ui.adapter.FileGridAdapterV3;
import com.tools.camscanner.newscan.ui.adapter.FileModel;
import com.tools.camscanner.utils.AppUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import listeners.FileActionListener;

/**
 * The pages of one scanned document folder ("_seclected_dir") in a grid; a tap opens the page.
 * Coming back tells the home (request 633) to read its folders again.
 */
public class FileViewActivity extends AppCompatActivity implements FileActionListener {
    /**
     * Both currentPath and folder come from the intent extra in onCreate, and both are null when
     * the extra is missing.
     */
    public String currentPath;
    public String folder;
    public final List<FileModel> files = new ArrayList<>();
    public FileGridAdapterV3 adapter;
    /** The pages chosen with a long tap, which the share button sends. */
    public final SelectionModel viewModel = new SelectionModel(this);

    /** The chosen pages and the screen that holds them. */
    public static final class SelectionModel {
        public final Activity owner;
        public final Selection fileSelection = new Selection();

        SelectionModel(Activity owner) {
            this.owner = owner;
        }
    }

    public static final class Selection {
        public final HashSet<File> files = new HashSet<>();
    }
    public final fileview.FileViewHolder viewHolder = new fileview.FileViewHolder(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentPath = getIntent().getStringExtra("_seclected_dir");
        folder = currentPath;
        RecyclerView recyclerView = new RecyclerView(this);
        // Three columns, so seven pages fill rows of 3, 3 and 1.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        setContentView(recyclerView);
        // listFiles gives null when the path is not a readable folder, which leaves the grid
        // empty; the filter decides which entries count as pages.
        File[] pages = currentPath == null ? null : new File(currentPath).listFiles(AppUtil.helper);
        if (pages != null) {
            // File order compares whole paths as strings, so in one folder page10.jpg comes before
            // page2.jpg.
            Arrays.sort(pages);
            for (File page : pages) {
                FileModel model = new FileModel();
                model.setFile(page);
                model.setDate(AppUtil.formatDate(page.lastModified()));
                model.setSize(AppUtil.formatFileSize(page.length()));
                files.add(model);
            }
        }
        adapter = new FileGridAdapterV3(this, files, this);
        recyclerView.setAdapter(adapter);
        // The result is set at creation, so the caller gets RESULT_OK however the screen is left.
        setResult(Activity.RESULT_OK);
    }

    /** Reads the pages of folder into the grid again. */
    public void load(String folder) {
        // The list is cleared first, so a folder that lists nothing leaves an empty grid rather
        // than the old pages.
        files.clear();
        File[] pages = folder == null ? null : new File(folder).listFiles(AppUtil.helper);
        if (pages != null) {
            Arrays.sort(pages);
            for (File page : pages) {
                FileModel model = new FileModel();
                model.setFile(page);
                model.setDate(AppUtil.formatDate(page.lastModified()));
                model.setSize(AppUtil.formatFileSize(page.length()));
                files.add(model);
            }
        }
        // adapter is null until onCreate has built it.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClicked(File file, int position) {
        Intent intent = new Intent(this, LandingActivity.class);
        intent.putExtra("_seclected_dir", file.getAbsolutePath());
        // The page's own path goes in _seclected_dir, and only the folder's name goes in this
        // extra: for a folder /sd/Scans/Doc1 that name is Doc1.
        intent.putExtra("_selected_folder_name", new File(currentPath).getName());
        intent.putExtra("_from_where", true);
        startActivity(intent);
    }

    @Override
    public void onLongItemClicked(File file, int position, boolean selected) {
        // The selection is a HashSet of File, so choosing a file twice keeps one entry, and
        // dropping one never chosen changes nothing.
        if (selected) {
            viewModel.fileSelection.files.add(file);
        } else {
            viewModel.fileSelection.files.remove(file);
        }
    }
}
