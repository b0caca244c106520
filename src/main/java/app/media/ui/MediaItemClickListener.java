/*
 * Click handler for one media row. It logs an analytics event with the item's display name, then
 * updates the adapter's selectedPositions according to the adapter's source. In merge mode, rows
 * that are not encrypted toggle in and out of a multi-selection; otherwise selection is single,
 * replacing any earlier choice. Changed rows are refreshed through notifyItemChanged so
 * onBindViewHolder redraws them, and the path goes to the adapter's callback.
 */
package app.media.ui;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.galrifen.documentreaderapp.ui.model.MediaData;

import java.util.HashSet;
import java.util.Iterator;

import analytics.AnalyticsLogger;

public final class MediaItemClickListener implements View.OnClickListener {

    public final MediaAdapter adapter;

    public final MediaData media;

    public final boolean encrypted;
    public final int position;

    public MediaItemClickListener(MediaAdapter adapter, MediaData media, boolean encrypted, int position) {
        this.adapter = adapter;
        this.media = media;
        this.encrypted = encrypted;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        adapter.getClass();
        MediaData media = this.media;

        Activity activity = adapter.activity;
        AnalyticsLogger.logEvent(activity, "PDF_TO_IMG_FILE_ITEM_CLICK" + media.getDisplayName());

        HashSet<Integer> selectedPositions = adapter.selectedPositions;
        int position = this.position;
        MediaAdapter.MediaActionCallback callback = adapter.callback;

        // Merge mode: a non-encrypted row toggles its selection and is reported; an encrypted row
        // only shows a toast and is neither selected nor reported.
        if (adapter.source == "MergeFilesFragment") {

            if (!encrypted) {
                Log.d("togCalled", "" + adapter.mediaList.size());

                if (selectedPositions.contains(position)) {
                    // The int is autoboxed, so Set.remove(Object) removes the matching Integer.
                    selectedPositions.remove(position);
                } else {
                    selectedPositions.add(position);
                }

                adapter.notifyItemChanged(position);
                callback.onMediaSelected(media.getMediaPath());
            } else {
                Toast.makeText(activity, "File is encrypted", Toast.LENGTH_SHORT).show();
            }
        } else {

            // Single-selection mode: clicking a row that is already selected changes nothing, but
            // the callback below still fires.
            if (!selectedPositions.contains(position)) {
                // This mode holds at most one entry, so the first one is the previous choice.
                // Example: with {2} selected, clicking row 5 clears the set, refreshes row 2, adds
                // 5 and refreshes row 5.
                Iterator<Integer> myVeryOwnIterator = selectedPositions.iterator();
                if (myVeryOwnIterator.hasNext()) {
                    int lastClickedPosition = myVeryOwnIterator.next();
                    selectedPositions.clear();
                    adapter.notifyItemChanged(lastClickedPosition);
                }
                selectedPositions.add(position);
                adapter.notifyItemChanged(position);
            }

            callback.onMediaSelected(media.getMediaPath());
        }
    }
}
