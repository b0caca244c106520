/*
 * Opens a recent folder's detail screen when its section header is clicked. The section listener
 * is cast to RecentFilesFragment2, which launches FolderDetailsActivity for a result with request
 * code 112 and the section path as the "folder_path" extra. After the launch, a full-screen ad is
 * requested for the fragment's host activity.
 */
package com.app.filemanager.adapter;

import app.folder.RecentFilesFragment2;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.app.filemanager.ui.activity.FolderDetailsActivity;

import engine.app.adshandler.AHandler;

import app.model.RecentFolder;

public final class FolderClickListener implements View.OnClickListener {
    public final SectionAdapter.SectionListener listener;
    public final RecentFolder section;

    public FolderClickListener(SectionAdapter.SectionListener sectionListener, RecentFolder recentSection) {
        this.listener = sectionListener;
        this.section = recentSection;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String folderPath = this.section.path;
        // The cast throws ClassCastException unless the SectionListener given to the constructor
        // is a RecentFilesFragment2.
        final RecentFilesFragment2 recentFilesFragment = (RecentFilesFragment2) this.listener;
        recentFilesFragment.startActivityForResult(new Intent(recentFilesFragment.getContext(), FolderDetailsActivity.class).putExtra("folder_path", folderPath), 112);
        FragmentActivity fragmentActivity = recentFilesFragment.getActivity();
        AHandler.getInstance().showFullAds(fragmentActivity, "Homerecent", "allfolder");
    }
}
