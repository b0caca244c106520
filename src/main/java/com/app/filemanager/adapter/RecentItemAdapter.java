/*
 * Binds at most four recent media items of one section into a nested RecyclerView. Types 1, 2 and
 * 16 get grid cells with a thumbnail; every other type gets a full-span list row with size and
 * title. Thumbnails load through Picasso: files load directly, videos load through one shared
 * Picasso carrying VideoRequestHandler, and APKs show the package icon, which is parsed once and
 * cached on the MediaData. Each bound row gets a RecentItemClickListener, which reaches back into
 * the adapter through the static getContext and openImage helpers.
 */
package com.app.filemanager.adapter;

import app.ui.callback.PathBuilder;

import app.folder.RecentFilesFragment2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.core.impl.Z_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.app.filemanager.R;
import com.app.filemanager.ui.activity.ZoomCollageActivity;
import com.app.filemanager.utils.FileUtils;
import com.galrifen.documentreaderapp.ui.model.MediaData;
import com.squareup.picasso.Picasso;

import engine.app.adshandler.AHandler;

import app.compat.ColorCompat;

import handler.VideoRequestHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RecentItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list is kept by reference, not copied, so later changes to it show up on the
     * next bind or count.
     */
    private List<MediaData> items;
    private final OnItemClickListener listener;
    /**
     * onClickImage casts this to Activity, so the adapter must be built with an Activity context
     * rather than the application context.
     */
    private Context mContext;
    private Picasso picassoInstance;
    // One video-capable instance shared by all adapters, built once from the application context.
    private static Picasso sharedVideoPicasso;
    private PackageManager packageManager;

    /**
     * It declares no methods; both this adapter and RecentItemClickListener cast the instance to
     * RecentFilesFragment2, so that is the only type that works here.
     */
    public interface OnItemClickListener {
    }

    /**
     * getItemViewType returns only these two values, and onCreateViewHolder picks the layout from
     * them.
     */
    private final int LIST_ITEM = 2;
    private final int GRID_ITEM = 1;

    public class BaseItemHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        // Owning adapter, used by the click listener.
        final RecentItemAdapter adapter = RecentItemAdapter.this;

        public BaseItemHolder(View view) {
            super(view);
            this.thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
        }
    }

    public final class ImageItemHolder extends BaseItemHolder {
        public ImageView iconView;

        public ImageItemHolder(View view) {
            super(view);
        }
    }

    public final class FileItemHolder extends BaseItemHolder {
        public TextView sizeText;
        public TextView titleText;

        public FileItemHolder(View view) {
            super(view);
        }
    }

    public RecentItemAdapter(Context context, List<MediaData> list, OnItemClickListener onItemClickListener) {
        this.mContext = context;
        this.packageManager = context.getPackageManager();
        this.items = list;
        this.listener = onItemClickListener;
        // Only the first adapter built builds the shared instance; later adapters reuse it. It is
        // built from the application context so it does not keep the first Activity alive.
        if (sharedVideoPicasso == null) {
            VideoRequestHandler videoHandler = new VideoRequestHandler();
            Context applicationContext = context.getApplicationContext();
            sharedVideoPicasso = new Picasso.Builder(applicationContext).addRequestHandler(videoHandler).build();
        }
        this.picassoInstance = sharedVideoPicasso;
    }

    /**
     * Static accessors let RecentItemClickListener reach the adapter's private context and image
     * handling through the holder's adapter field.
     */
    public static Context getContext(RecentItemAdapter adapter) {
        return adapter.mContext;
    }

    public static void openImage(RecentItemAdapter adapter, MediaData data, int position) {
        adapter.onClickImage(data, position);
    }

    // At most four items are shown per section.
    @Override
    public int getItemCount() {
        // For example, 7 items give a count of 4 and 3 items give 3, so only positions 0 to 3 are
        // ever bound. onClickImage still scans the whole list.
        return this.items.size() <= 4 ? this.items.size() : 4;
    }

    @Override
    public int getItemViewType(int position) {
        MediaData mediaData = this.items.get(position);
        // Type 1 is routed to the image viewer, type 2 to the video player, and 16 is shown with
        // the video icon, so these three types use square grid cells.
        return (mediaData.getMediaType() == 1 || mediaData.getMediaType() == 2 || mediaData.getMediaType() == 16) ? this.GRID_ITEM : this.LIST_ITEM;
    }

    private void loadImage(MediaData mediaData, ImageView imageView) {
        int mediaType = mediaData.getMediaType();
        // Types 1 and 16 are decoded straight from the file and cropped to fill the cell. The
        // type's file icon is shown until the load finishes.
        if (mediaType == 1 || mediaType == 16) {
            Picasso.get().load(new File(mediaData.getMediaPath())).placeholder(FileUtils.getFileIconRes(mediaData.getMediaType())).fit().centerCrop().into(imageView);
            return;
        }
        if (mediaType == 2) {
            // Videos use the shared instance that has VideoRequestHandler added, and the path is
            // sent with a "video:" prefix instead of as a File.
            this.picassoInstance.load("video:" + mediaData.getMediaPath()).placeholder(FileUtils.getFileIconRes(mediaData.getMediaType())).fit().centerCrop().into(imageView);
        } else if (mediaType == 4) {
            // The APK is parsed only while no ApplicationInfo is cached. If parsing fails, the
            // generic icon is shown and parsing is tried again on the next bind.
            if (mediaData.getApplicationInfo() == null) {
                loadAPKIcon(mediaData);
            }
            if (mediaData.getApplicationInfo() != null) {
                imageView.setImageDrawable(this.packageManager.getApplicationIcon(mediaData.getApplicationInfo()));
            } else {
                imageView.setImageResource(FileUtils.getFileIconRes(mediaData.getMediaType()));
            }
        } else {
            // All other types load the file as-is, without fit or centerCrop.
            Picasso.get().load(new File(mediaData.getMediaPath())).placeholder(FileUtils.getFileIconRes(mediaData.getMediaType())).into(imageView);
        }
    }

    private void loadAPKIcon(MediaData mediaData) {
        PackageInfo packageArchiveInfo = this.mContext.getPackageManager().getPackageArchiveInfo(mediaData.getMediaPath(), 0);
        if (packageArchiveInfo != null) {
            ApplicationInfo applicationInfo = packageArchiveInfo.applicationInfo;
            // Pointing both source dirs at the archive lets PackageManager.getApplicationIcon load
            // the icon from a package that is not installed.
            applicationInfo.sourceDir = mediaData.getMediaPath();
            applicationInfo.publicSourceDir = mediaData.getMediaPath();
            mediaData.setApplicationInfo(applicationInfo);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The LayoutParams cast needs the parent to use StaggeredGridLayoutManager, which
        // SectionAdapter sets for its third view type. Full span makes the row cover all four
        // columns.
        if (viewType == this.LIST_ITEM) {
            View fileItemView = PathBuilder.inflate(viewGroup, R.layout.item_storage_file, viewGroup, false);
            ((StaggeredGridLayoutManager.LayoutParams) fileItemView.getLayoutParams()).setFullSpan(true);
            FileItemHolder fileItemHolder = new FileItemHolder(fileItemView);
            fileItemHolder.sizeText = fileItemView.findViewById(R.id.textViewDetails);
            fileItemHolder.titleText = fileItemView.findViewById(R.id.itemName);
            return fileItemHolder;
        }
        if (viewType != this.GRID_ITEM) {
            return new BaseItemHolder(null);
        }
        View imageItemView = PathBuilder.inflate(viewGroup, R.layout.item_storage_image, viewGroup, false);
        ImageItemHolder imageItemHolder = new ImageItemHolder(imageItemView);
        imageItemHolder.iconView = imageItemView.findViewById(R.id.iconView);
        return imageItemHolder;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MediaData mediaData = this.items.get(position);
        BaseItemHolder baseItemHolder = (BaseItemHolder) holder;
        // A new listener is made on every bind so it captures the item now shown in this recycled
        // holder.
        baseItemHolder.itemView.setOnClickListener(new RecentItemClickListener(baseItemHolder, mediaData, this.listener));
        loadImage(mediaData, baseItemHolder.thumbnail);
        boolean showIcon = false;
        if (holder instanceof ImageItemHolder) {
            ImageItemHolder imageItemHolder = (ImageItemHolder) holder;
            // The overlay icon is shown only for types 2 and 16, and hidden otherwise, so recycled
            // cells do not keep a stale icon.
            if (mediaData.getMediaType() == 2 || mediaData.getMediaType() == 16) {
                showIcon = true;
            }
            ImageView imageView = imageItemHolder.iconView;
            if (imageView != null) {
                imageView.setVisibility(showIcon ? View.VISIBLE : View.GONE);
                return;
            }
            return;
        }
        if (holder instanceof FileItemHolder) {
            FileItemHolder fileItemHolder = (FileItemHolder) holder;
            if (fileItemHolder.sizeText != null) {
                fileItemHolder.sizeText.setText(Formatter.formatFileSize(this.mContext, mediaData.getMediaSize()));
            }
            if (fileItemHolder.titleText != null) {
                fileItemHolder.titleText.setText(mediaData.getMediaTitle());
                // The end drawable is cleared for unlocked items because a recycled row may still
                // show the lock from an earlier item.
                if (mediaData.isLock()) {
                    fileItemHolder.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ColorCompat.getDrawable(this.mContext, R.drawable.ic_locked_black), null);
                } else {
                    fileItemHolder.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                }
            }
        }
    }

    /**
     * Collects the paths of every type 1 item in the full list, not just the four shown, and
     * stores them in Z_2.c().a. It then records the item as pendingMedia and opens
     * ZoomCollageActivity with request code 111, passing the adapter position as "selectedindex".
     */
    private void onClickImage(MediaData recentDocument, int position) {

        ArrayList<String> arrayList = new ArrayList<>();
        for (MediaData mediaData : items) {
            if (mediaData.getMediaType() == 1) {
                arrayList.add(mediaData.getMediaPath());
            }
        }
        Z_2.c().a = arrayList;
        ((RecentFilesFragment2) listener).pendingMedia = recentDocument;
        ((RecentFilesFragment2) listener).startActivityForResult(new Intent(mContext, ZoomCollageActivity.class).putExtra("selectedindex", position), 111);
        // The cast to Activity fails if mContext is not an Activity.
        AHandler.getInstance().showFullAds((Activity) this.mContext, "FILEMANAGER_RECENT_PAGE_CLICK", "default");
    }

}
