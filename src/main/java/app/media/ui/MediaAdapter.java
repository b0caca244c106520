/*
 * RecyclerView adapter for a list of MediaData files. Each row shows a formatted title, file size,
 * last-modified date, a lock icon for password-protected files, a bookmark icon and a toggle for
 * selection. Selection is kept in selectedPositions, and the source string chooses whether the
 * toggle is shown. Clicks go to a MediaItemClickListener, which reads this adapter's public
 * fields, edits selectedPositions, calls notifyItemChanged and reports to the callback. Each
 * rebind then redraws the toggle and activated state from the set.
 */
package app.media.ui;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import app.compat.ColorCompat;
import androidx.core.content.res.ResourcesCompat;
import app.ui.callback.PathBuilder;
import com.example.more_tools.util.FileUtils;
import com.example.more_tools.util.PdfEditUtil;
import com.tools.camscanner.utils.AppUtil;
import com.galrifen.documentreaderapp.R;
import com.galrifen.documentreaderapp.ui.model.MediaData;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;

public final class MediaAdapter extends RecyclerView.Adapter {

    /**
     * Not final, so the list can be replaced; the adapter must then be notified to rebind.
     */
    public ArrayList<MediaData> mediaList;

    /**
     * Names the hosting screen; its value decides toggle visibility here and the click behaviour
     * in MediaItemClickListener.
     */
    public final String source;
    public final Activity activity;
    public final MediaActionCallback callback;
    /**
     * Holds adapter positions, not items, so after items are inserted or removed an entry refers
     * to whatever item now sits at that index.
     */
    public final HashSet<Integer> selectedPositions = new HashSet<>();
    public final PdfEditUtil fileHelper;

    public MediaAdapter(Activity activity, ArrayList<MediaData> mediaList, String source, MediaActionCallback callback) {
        this.activity = activity;
        this.callback = callback;
        this.fileHelper = new PdfEditUtil(activity);
        this.source = source;
        this.mediaList = mediaList;
    }

    @Override
    public final int getItemCount() {
        int size = this.mediaList.size();
        // Reports the count on every call, and RecyclerView calls getItemCount often during
        // layout, so the callback must cope with repeated identical values.
        callback.onItemCountChanged(size);
        ArrayList<MediaData> list = this.mediaList;
        return list == null ? 0 : list.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MediaViewHolder holder = (MediaViewHolder) viewHolder;

        MediaData media = mediaList.get(position);
        String mediaPath = media.getMediaPath();

        fileHelper.getClass();

        // Checked on every bind from the file path; the result also decides whether
        // MediaItemClickListener lets the row be selected.
        boolean encrypted = PdfEditUtil.isPasswordProtected(mediaPath);

        if (source == "SplitFilesFragment") {
            holder.checkBox.setVisibility(View.GONE);
        }
        else {
            holder.checkBox.setVisibility(View.VISIBLE);
        }

        View view = holder.itemView;

        view.setVisibility(View.VISIBLE);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        view.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        Log.d("totalmFilePaths", "" + mediaList.size());

        String title = FileUtils.formatTitle(media.getMediaTitle());

        TextView titleView = holder.title;
        titleView.setText(title);

        String mediaPath1 = media.getMediaPath();

        // File.length returns 0 for a missing file, so the size shows as zero and nothing is
        // thrown.
        long fileSizeInBytes = new File(mediaPath1).length();

        String sizeText = AppUtil.formatFileSize(fileSizeInBytes);

        holder.size.setText(sizeText);

        String mediaPath2 = media.getMediaPath();

        File file = new File(mediaPath2);

        Date date = new Date(file.lastModified());
        String dateFormat = "dd/MM/yyyy";
        // Day/month/year with two-digit day and month in the default locale; a missing file has
        // lastModified 0, so the epoch date is shown.
        String dateText = new SimpleDateFormat(dateFormat, Locale.getDefault()).format(date);

        holder.date.setText(dateText);

        if (encrypted) {
            Drawable lockDrawable = ColorCompat.getDrawable(this.activity, R.drawable.ic_lock);
            titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, lockDrawable, null);
        } else {
            // Clearing is needed because holders are reused; without it a lock icon from an
            // earlier row would stay.
            titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        }

        boolean bookmark = media.isBookmark();

        ImageView bookmarkView = holder.bookmark;
        Drawable drawable;

        if (bookmark) {
            bookmarkView.setVisibility(View.VISIBLE);
            Resources resources = this.activity.getResources();
            drawable = ResourcesCompat.getDrawable(resources, R.drawable.ic_bookmark_red, null);
            bookmarkView.setImageDrawable(drawable);
        } else {
            Resources resources = this.activity.getResources();
            drawable = ResourcesCompat.getDrawable(resources, R.drawable.ic_bookmark_border, null);
            bookmarkView.setImageDrawable(drawable);
            // The drawable is still set, but the icon stays hidden for rows that are not
            // bookmarked.
            bookmarkView.setVisibility(View.GONE);
        }

        HashSet<Integer> selected = this.selectedPositions;
        boolean isSelected = selected.contains(position);

        ToggleButton checkBox = holder.checkBox;
        checkBox.setChecked(isSelected);
        Log.d("onBindClled", "" + mediaList.size());

        // A new listener per bind captures this bind's position and encryption flag, so a stale
        // holder keeps the values it was bound with.
        View.OnClickListener itemClickListener = new MediaItemClickListener(this, media, encrypted, position);
        holder.itemView.setOnClickListener(itemClickListener);

        // Activated state and the toggle both follow the selection set, so a notifyItemChanged
        // after a selection change redraws both.
        holder.itemView.setActivated(selected.contains(position));
        checkBox.setChecked(selected.contains(position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = PathBuilder.inflate(parent, R.layout.media_item, parent, false);
        MediaAdapter.MediaViewHolder viewHolder = new MediaAdapter.MediaViewHolder(view);

        TextView title = view.findViewById(R.id.title);
        // Holder fields are filled here, not in the holder's constructor, so any view added to the
        // holder must also be looked up here.
        viewHolder.title = title;

        ImageView thumbnail = view.findViewById(R.id.thumbnail);
        ToggleButton checkBox = view.findViewById(R.id.checkBox);
        viewHolder.checkBox = checkBox;

        TextView size = view.findViewById(R.id.size);
        viewHolder.size = size;

        TextView date = view.findViewById(R.id.date);
        viewHolder.date = date;

        ImageView bookmark = view.findViewById(R.id.bookmark);
        viewHolder.bookmark = bookmark;

        RelativeLayout item_view = view.findViewById(R.id.item_view);
        return viewHolder;
    }

    /**
     * onMediaSelected receives the clicked file's path; onItemCountChanged receives the list size
     * from each getItemCount call.
     */
    public interface MediaActionCallback {
        void onMediaSelected(String itemPath);
        void onItemCountChanged(int count);
    }

    /**
     * Inner non-static class, so each holder keeps a reference to its adapter; its fields start
     * null until onCreateViewHolder assigns them.
     */
    public final class MediaViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ToggleButton checkBox;
        public TextView size;
        public TextView date;
        public ImageView bookmark;

        public MediaViewHolder(View view) {
            super(view);
        }
    }
}
