/*
 * Lays out a folder's MediaData list for a StaggeredGridLayoutManager, choosing a view type per
 * item and building each row in code without a layout file. The adapter owns the selected set:
 * toggleSelection, setAllSelected and getSelectedItems read or change it, and onBindViewHolder
 * tints the rows found in it. Taps and long presses are not acted on here but passed to the
 * Listener with the item and its current position, so the screen decides whether to open a file or
 * change its selection.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.app.filemanager.utils.FileUtils;
import com.galrifen.documentreaderapp.ui.model.MediaData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * A folder's files in date sections: a header item has a title and no path and spans the row;
 * pictures and videos (media types 1, 2, 16) sit in the grid, the other files take a whole row.
 * A tap and a long press go to the listener; chosen items are drawn highlighted.
 */
public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.ItemHolder> {

    /** What the screen does with a tap or a long press on a file. */
    public interface Listener {
        void onItemClick(MediaData item, int position);

        void onItemLongClick(MediaData item, int position);
    }

    public final Context context;
    public final Listener listener;
    public List<MediaData> items = new ArrayList<>();
    public boolean selectionMode = false;
    /**
     * Selection is kept by item in a HashSet, so it relies on MediaData's equals and hashCode; two
     * equal items count as one choice.
     */
    public final HashSet<MediaData> selected = new HashSet<>();

    public MediaAdapter(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static final class ItemHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;

        public ItemHolder(View view, ImageView icon, TextView name) {
            super(view);
            this.icon = icon;
            this.name = name;
        }
    }

    /**
     * A header is any item with a null path; only its title is shown.
     */
    private static boolean isHeader(MediaData item) {
        return item.getMediaPath() == null;
    }

    private static boolean isGrid(MediaData item) {
        int type = item.getMediaType();
        return type == 1 || type == 2 || type == 16;
    }

    /**
     * Type 0 is a header, 1 a grid tile, 2 a full-width row; onCreateViewHolder keys the row shape
     * on these numbers. Example: an item of media type 2 with a path gets view type 1.
     */
    @Override
    public int getItemViewType(int position) {
        MediaData item = items.get(position);
        if (isHeader(item)) return 0;
        return isGrid(item) ? 1 : 2;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(viewType == 1 ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        // Padding and icon sizes are in dp scaled by screen density: at density 2.0, 8 dp padding
        // becomes 16 pixels and a 72 dp tile icon 144.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        ImageView icon = new ImageView(context);
        int size = (int) ((viewType == 1 ? 72 : 40) * context.getResources().getDisplayMetrics().density);
        row.addView(icon, new LinearLayout.LayoutParams(size, size));
        TextView name = new TextView(context);
        name.setSingleLine(true);
        name.setPadding(pad, 0, pad, 0);
        row.addView(name, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (viewType == 0) {
            icon.setVisibility(View.GONE);
            name.setTypeface(null, Typeface.BOLD);
        }
        StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only grid tiles share a row; headers and type 2 rows span every column of the staggered
        // grid.
        params.setFullSpan(viewType != 1);
        row.setLayoutParams(params);
        return new ItemHolder(row, icon, name);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        MediaData item = items.get(position);
        holder.name.setText(item.getMediaTitle());
        if (isHeader(item)) {
            holder.itemView.setOnClickListener(null);
            holder.itemView.setOnLongClickListener(null);
            holder.itemView.setBackgroundColor(Color.TRANSPARENT);
            return;
        }
        holder.icon.setImageResource(FileUtils.getFileIconRes(item.getMediaType()));
        // Set on every bind, chosen or not, so a recycled holder never keeps another item's tint.
        holder.itemView.setBackgroundColor(selected.contains(item) ? 0x332196F3 : Color.TRANSPARENT);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time; NO_POSITION means the item left the list or the
            // data changed since binding, and the click is dropped.
            int index = holder.getBindingAdapterPosition();
            if (index != RecyclerView.NO_POSITION) listener.onItemClick(items.get(index), index);
        });
        holder.itemView.setOnLongClickListener(v -> {
            int index = holder.getBindingAdapterPosition();
            if (index != RecyclerView.NO_POSITION) listener.onItemLongClick(items.get(index), index);
            // Returning true consumes the long press, so no plain click follows it.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** Chooses the item at position, or lets it go when it was chosen. */
    public void toggleSelection(int position) {
        MediaData item = items.get(position);
        // Headers cannot be chosen, so the call does nothing for them.
        if (isHeader(item)) return;
        // remove returns false when the item was not chosen, which then adds it; one set call
        // decides both directions.
        if (!selected.remove(item)) selected.add(item);
        notifyItemChanged(position);
    }

    /** Chooses every file, or none. */
    public void setAllSelected(boolean all) {
        // Clearing first means false leaves nothing chosen; true adds every non-header item, then
        // all rows are redrawn.
        selected.clear();
        if (all) {
            for (MediaData item : items) {
                if (!isHeader(item)) selected.add(item);
            }
        }
        notifyDataSetChanged();
    }

    /** The chosen files, in list order. */
    public ArrayList<MediaData> getSelectedItems() {
        ArrayList<MediaData> list = new ArrayList<>();
        // Walks items rather than the set, so the result follows display order, which a HashSet
        // does not keep; chosen items no longer in items are left out.
        for (MediaData item : items) {
            if (selected.contains(item)) list.add(item);
        }
        return list;
    }
}
