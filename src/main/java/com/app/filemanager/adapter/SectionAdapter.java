/*
 * Shows each RecentFolder as one section: a title, an icon chosen from what its path points to,
 * and a nested RecyclerView of its media built with RecentItemAdapter. Clicking the section
 * container opens the folder through FolderClickListener. There is no constructor, so the caller
 * must set every public field before the RecyclerView creates holders. The viewType ordinal picks
 * the nested layout: 0 is a vertical list, 1 a horizontal list, and 2 a four-column staggered
 * grid.
 */
package com.app.filemanager.adapter;

import app.ui.callback.PathBuilder;

import app.model.RecentFolder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.app.filemanager.R;
import com.app.filemanager.utils.FileUtils;
import com.app.filemanager.utils.RecyclerViewType;
import com.galrifen.documentreaderapp.ui.model.MediaData;

import java.io.File;
import java.util.List;

public final class SectionAdapter extends RecyclerView.Adapter {
    /**
     * Used for layout managers, the divider drawable and each nested adapter. RecentItemAdapter
     * later casts it to Activity.
     */
    public Context context;
    public List<RecentFolder> sections;
    /**
     * It is passed unchanged to every RecentItemAdapter, which casts it to RecentFilesFragment2.
     */
    public RecentItemAdapter.OnItemClickListener listener;
    public SectionListener sectionListener;
    /**
     * An ordinal above 2 leaves the nested RecyclerView with no layout manager.
     */
    public RecyclerViewType viewType;

    /**
     * It declares no methods; FolderClickListener casts the instance to RecentFilesFragment2.
     */
    public interface SectionListener {
    }

    public final class SectionHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public RelativeLayout container;
        public RecyclerView recyclerView;
        public TextView title;

        public SectionHolder(View view) {
            super(view);

        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        // sections must be non-null before the adapter is attached.
        return this.sections.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View itemView = PathBuilder.inflate(viewGroup, R.layout.item_storage_section_recycler, viewGroup, false);

        SectionHolder sectionHolder = new SectionHolder(itemView);
        sectionHolder.title = itemView.findViewById(R.id.textViewTitle);
        sectionHolder.container = itemView.findViewById(R.id.section);
        sectionHolder.recyclerView = itemView.findViewById(R.id.recyclerView);
        sectionHolder.icon = itemView.findViewById(R.id.icon);
        // The inner list does not scroll by itself, so drags go to the outer list, and its size
        // does not change with its contents.
        sectionHolder.recyclerView.setHasFixedSize(true);
        sectionHolder.recyclerView.setNestedScrollingEnabled(false);
        int ordinal = this.viewType.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    // Four spans match RecentItemAdapter's full-span list rows, whose LayoutParams
                    // cast works only under this layout manager.
                    sectionHolder.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
                }
            } else {
                sectionHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
            }
        } else {
            sectionHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false));
        }
        // Dividers are drawn between items laid out side by side.
        DividerItemDecoration dividerDecoration = new DividerItemDecoration(sectionHolder.recyclerView.getContext(), DividerItemDecoration.HORIZONTAL);
        // A missing drawable makes holder creation throw instead of returning a holder without
        // dividers.
        Drawable drawable = this.context.getResources().getDrawable(R.drawable.divider_end_padding);
        if (drawable != null) {
            dividerDecoration.setDrawable(drawable);
            sectionHolder.recyclerView.addItemDecoration(dividerDecoration);
            return sectionHolder;
        }
        throw new IllegalArgumentException("Drawable cannot be null.");

    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SectionHolder sectionHolder = (SectionHolder) holder;
        RecentFolder section = this.sections.get(position);
        sectionHolder.title.setText(section.name);
        // A null path clears the icon so a recycled holder does not keep the previous section's
        // icon.
        if (section.path != null) {
            File file = new File(section.path);
            // This resource id is the default for directories that match none of the known folders
            // below.
            int iconRes = 2131231468;
            if (file.isDirectory()) {
                // File.equals compares path strings, so the same folder reached through a
                // different path form gets the default icon.
                if (file.equals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM))) {
                    iconRes = 2131231987;
                } else if (file.equals(FileUtils.whatsAppDir)) {
                    iconRes = 2131231990;
                } else if (file.equals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS))) {
                    iconRes = 2131231988;
                } else if (file.equals(FileUtils.screenshotsDir)) {
                    iconRes = 2131231989;
                }
            } else {
                // isDirectory is false for files and also for paths that do not exist, so both get
                // this id.
                iconRes = 2131231826;
            }
            sectionHolder.icon.setImageResource(iconRes);
        } else {
            sectionHolder.icon.setImageDrawable(null);
        }
        List<MediaData> list = section.mediaList;
        // A null or empty list removes the nested adapter, so a recycled holder does not show
        // another section's items.
        if (list != null && list.size() > 0) {
            // Each bind builds a new RecentItemAdapter; all of them share one Picasso instance.
            sectionHolder.recyclerView.setAdapter(new RecentItemAdapter(this.context, section.mediaList, this.listener));
        } else {
            sectionHolder.recyclerView.setAdapter(null);
        }
        // A new listener is made on each bind so the click opens the section currently bound to
        // this holder.
        sectionHolder.container.setOnClickListener(new FolderClickListener(this.sectionListener, section));
    }


}
