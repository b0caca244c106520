/*
 * Handles a click on one recent item. It first logs an analytics event, then routes by media type.
 * Type 1 goes to the adapter's image viewer at the holder's current position. Types 2 and 16 open
 * VideoActivityWhats for result 111, followed by a full-screen ad. Any other type is handed to
 * FileActions.openFile. For every route except type 1, the item is first stored as the fragment's
 * pendingMedia.
 */
package com.app.filemanager.adapter;

import app.fetch.FileActions;

import app.folder.RecentFilesFragment2;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.app.filemanager.ui.activity.ImagePreview;
import com.app.filemanager.ui.activity.VideoActivityWhats;
import com.galrifen.documentreaderapp.ui.model.MediaData;

import engine.app.adshandler.AHandler;

import analytics.AnalyticsLogger;

public final class RecentItemClickListener implements View.OnClickListener {
    public final RecentItemAdapter.BaseItemHolder holder;
    public final MediaData data;
    public final RecentItemAdapter.OnItemClickListener listener;

    public RecentItemClickListener(RecentItemAdapter.BaseItemHolder baseItemHolder, MediaData recentDocument, RecentItemAdapter.OnItemClickListener onItemClickListener) {
        this.holder = baseItemHolder;
        this.data = recentDocument;
        this.listener = onItemClickListener;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RecentItemAdapter.BaseItemHolder baseItemHolder = this.holder;
        // The context comes from the adapter that owns the holder, through the static getContext
        // helper.
        AnalyticsLogger.logEvent(RecentItemAdapter.getContext(baseItemHolder.adapter), "FILEMANAGER_RECENT_PAGE_CLICK");
        MediaData recentDocument = this.data;
        if (recentDocument.getMediaType() == 1) {
            // getAdapterPosition is the position at the time of the click, and it is -1 if the
            // holder has been removed from the adapter.
            RecentItemAdapter.openImage(baseItemHolder.adapter, recentDocument, baseItemHolder.getAdapterPosition());
            return;
        }
        // The empty OnItemClickListener must actually be a RecentFilesFragment2, or this cast
        // throws.
        final RecentFilesFragment2 recentFilesFragment = (RecentFilesFragment2) this.listener;
        recentFilesFragment.pendingMedia = recentDocument;
        int mediaType = recentDocument.getMediaType();
        if (mediaType == 1) {
            recentFilesFragment.startActivityForResult(new Intent(recentFilesFragment.getContext(), ImagePreview.class).putExtra("fileuri", recentDocument.getMediaPath()), 111);
            return;
        }
        // Types 2 and 16 fall through to the video player below. Every other type is opened by
        // FileActions.openFile.
        if (mediaType != 2 && mediaType != 16) {
            FileActions.openFile(recentFilesFragment.getActivity(), "FILEMANAGER_RECENT_PAGE_CLICK", recentDocument, recentFilesFragment.getContext());
            return;
        }
        Intent intent = new Intent(recentFilesFragment.getContext(), VideoActivityWhats.class);
        intent.putExtra("boolean_videogallery", true);
        // The modified date is passed as its decimal string form, not as a long.
        intent.putExtra("timedate", String.valueOf(recentDocument.getDateModified()));
        intent.putExtra("video", recentDocument.getMediaPath());
        recentFilesFragment.startActivityForResult(intent, 111);
        FragmentActivity fragmentActivity = recentFilesFragment.getActivity();
        AHandler.getInstance().showFullAds(fragmentActivity, "Homerecent", "allfolder");
    }
}
