/*
 * Pages through a shared list of image paths in a ViewPager, with buttons and menu items that
 * edit, share, delete, show details, open or send the current image to another app. The activity
 * and ImagePagerAdapter hold the same list, so a button delete removes the entry, resets the
 * adapter and updates totalCount, which the page listener shows as "position/total" in the action
 * bar. The menu delete instead starts ChatMessageDeleteActivity and registers a receiver for the
 * local "custom-event-name" broadcast; onDestroy unregisters it. onCreate also replaces the
 * ViewPager's private scroller and fling distance through reflection.
 */
package com.app.filemanager.ui.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.camera.core.impl.Z_2;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import app.callbacks3.CallbackRunnable;
import app.fetch.FixedDurationScroller;
import app.media.ui.ImagePagerAdapter;
import app.sheets.FileDetailsDialog;

import com.app.filemanager.R;
import com.app.filemanager.utils.FileUtils;
import com.galrifen.documentreaderapp.ui.model.MediaData;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;

public class ZoomCollageActivity extends com.app.filemanager.utils.AppActionBar implements View.OnClickListener {
    public LinearLayout deleteButton;
    public LinearLayout editButton;
    public ImagePagerAdapter adapter;
    public LinearLayout shareButton;
    /**
     * Page to show first, from the "selectedindex" extra, defaulting to 0.
     */
    public int selectedIndex;
    public ViewPager viewPager;
    /**
     * Denominator of the action bar counter; set in onCreate and after each button delete.
     */
    public int totalCount = 0;

    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Waits 500 ms, then passes the broadcast intent and this activity to CallbackRunnable
            // on the main thread.
            new Handler().postDelayed(new CallbackRunnable(10, ZoomCollageActivity.this, intent), 500);
        }
    };

    @Override
    public final void onBackPressed() {
        Log.d("TAG", "check: ???? 12345 called backpress ");
        finish();
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // All three buttons act on the page showing at the moment of the click.
        int index = this.viewPager.getCurrentItem();
        if (view == this.editButton) {
            this.adapter.editImage(index);
        } else if (view == this.deleteButton) {
            ImagePagerAdapter adapter = this.adapter;
            ViewPager viewPager = this.viewPager;
            // Detaching the adapter and attaching it again after the removal makes the pager
            // rebuild its pages from the shortened list.
            viewPager.setAdapter(null);
            Context context = adapter.context;
            ContentResolver contentResolver = context.getContentResolver();
            List<String> paths = adapter.paths;
            File file = new File(paths.get(index));
            String canonicalPath;
            try {
                // The canonical path resolves symbolic links; an IOException falls back to the
                // absolute path.
                canonicalPath = file.getCanonicalPath();
            } catch (IOException e) {
                canonicalPath = file.getAbsolutePath();
            }
            // The external files table covers every media type, so images are matched through its
            // _data column.
            Uri contentUri = MediaStore.Files.getContentUri("external");
            // Remove the MediaStore entry, retrying with the absolute path when the canonical one matched nothing
            if (contentResolver.delete(contentUri, "_data=?", new String[]{canonicalPath}) == 0) {
                String absolutePath = file.getAbsolutePath();
                if (!absolutePath.equals(canonicalPath)) {
                    contentResolver.delete(contentUri, "_data=?", new String[]{absolutePath});
                }
            }
            // Destroys the removed page's view while the adapter still has the old list.
            adapter.destroyItem(viewPager, index, viewPager.getChildAt(index));
            // The MediaStore delete above removed the file with its row; the list entry goes here.
            paths.remove(index);
            ZoomCollageActivity.this.totalCount = paths.size();
            // The caller drops the deleted path from its list, as after the menu's delete.
            setResult(RESULT_OK, new Intent().putExtra("media_deleted", file.getPath()));
            viewPager.setAdapter(adapter);
            // Keeping the old index shows the image that followed the deleted one. If the last
            // image was deleted, ViewPager clamps the index: deleting index 4 of 5 leaves 4 paths
            // and shows index 3.
            viewPager.setCurrentItem(index);
            // The adapter's context is this activity (set in onCreate), so an empty list closes
            // this screen.
            if (paths.size() == 0) {
                ((Activity) context).finish();
            }
        } else if (view == this.shareButton) {
            this.adapter.shareImage(index);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoomcollage);
        List mediaPaths = Z_2.c().a;
        if (mediaPaths != null) {
            // A null list leaves the total at 0.
            totalCount = mediaPaths.size();
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back_uni);
        }
        ActionBar titleBar = getSupportActionBar();
        if (titleBar != null) {
            // The title starts empty; the page listener fills it in with the counter.
            titleBar.setTitle("");
        }
        loadBanner((LinearLayout)findViewById(R.id.mainNavigation), "FILE_MANAGER_ZOOM_COLLAGE_ACTIVITY");
        this.selectedIndex = getIntent().getIntExtra("selectedindex", 0);
        this.viewPager = (ViewPager) findViewById(R.id.pager);
        this.shareButton = (LinearLayout) findViewById(R.id.b_share);
        this.deleteButton = (LinearLayout) findViewById(R.id.b_delete);
        this.editButton = (LinearLayout) findViewById(R.id.b_edit);
        this.shareButton.setOnClickListener(this);
        this.deleteButton.setOnClickListener(this);
        this.editButton.setOnClickListener(this);
        ImagePagerAdapter pagerAdapter = new ImagePagerAdapter();
        pagerAdapter.context = this;
        // The same list object as read above, so removals in onClick change both the pages and the
        // counts.
        pagerAdapter.paths = Z_2.c().a;
        this.adapter = pagerAdapter;
        this.viewPager.setAdapter(this.adapter);
        this.viewPager.setCurrentItem(this.selectedIndex);

        // Swap in a fixed-duration scroller and adjust the fling distance through reflection
        try {

            // mScroller is private in ViewPager; swapping in FixedDurationScroller with
            // fixedDuration 200 makes every page change animate over that fixed duration.
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            FixedDurationScroller fixedScroller = new FixedDurationScroller(this.viewPager.getContext(),
                    new DecelerateInterpolator());
            fixedScroller.fixedDuration = 200;

            scrollerField.set(this.viewPager, fixedScroller);

            Field flingDistance = ViewPager.class.getDeclaredField("mFlingDistance");
            flingDistance.setAccessible(true);
            // mFlingDistance is the minimum distance in pixels a fling must travel to turn the
            // page. If either field is missing, the empty catch leaves the ViewPager defaults in
            // place.
            flingDistance.setInt(this.viewPager, 20);


        } catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException e) {
        }


        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                StringBuilder sb = new StringBuilder();
                sb.append(String.valueOf(position + 1));
                sb.append("/");
                sb.append(String.valueOf(ZoomCollageActivity.this.totalCount));
                String counterText = sb.toString();
                if (counterText != null) {
                    ActionBar actionBar = ZoomCollageActivity.this.getSupportActionBar();
                    if (actionBar != null) {
                        actionBar.setTitle(counterText);
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_image, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.action_image_delete) {
            // Unregistering first keeps repeated delete taps from registering the receiver twice;
            // LocalBroadcastManager ignores an unregister for a receiver it does not hold.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(this.receiver);
            LocalBroadcastManager.getInstance(this).registerReceiver(this.receiver, new IntentFilter("custom-event-name"));
            Intent intent = new Intent(this, ChatMessageDeleteActivity.class);
            intent.putExtra("file_type", "clean_image_preview");
            startActivity(intent);


        } else if (id == R.id.action_image_info) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            int currentItem = this.viewPager.getCurrentItem();
            // Details come from the file on disk at the current page's path, not from the adapter.
            File file = new File(this.adapter.paths.get(currentItem));
            MediaData payload = new MediaData();
            payload.setMediaPath(file.getPath());
            payload.setDateModified(file.lastModified());
            payload.setMediaSize(file.length());
            new FileDetailsDialog(payload).show(supportFragmentManager, FileDetailsDialog.class.getName());
        } else if (id == R.id.action_image_edit) {
            this.adapter.editImage(this.viewPager.getCurrentItem());
        } else if (id == R.id.action_image_share) {
            this.adapter.shareImage(this.viewPager.getCurrentItem());
        } else if (id == R.id.action_image_open) {
            int index = this.viewPager.getCurrentItem();
            String path = this.adapter.paths.get(index);
            Context context = this.adapter.context;
            File file = new File(path);
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The authority is the package name plus ".provider" and must match a FileProvider
                // declared with that authority, or getUriForFile throws.
                intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file), "image/*");
                // setFlags replaces every other flag.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, "Oops! No Applications found to open this file", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.action_image_set) {
            ImagePagerAdapter pagerAdapter = this.adapter;
            int pos = this.viewPager.getCurrentItem();
            // ACTION_EDIT gives the image, with its MIME type from FileUtils, to another app; only
            // read access is granted.
            Intent intent = new Intent(Intent.ACTION_EDIT);
            Context context = pagerAdapter.context;
            String authority = context.getPackageName() + ".provider";
            List<String> list = pagerAdapter.paths;
            intent.setDataAndType(FileProvider.getUriForFile(context, authority, new File(list.get(pos))), FileUtils.getMimeType(new File(list.get(pos))));
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, "Oops! No Applications found to open this file", Toast.LENGTH_SHORT).show();
            }
        }
        // The superclass also sees every item, handled here or not, and its return value is
        // returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the superclass tears down; this has no effect when the delete menu
        // never registered the receiver.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.receiver);
        super.onDestroy();
    }



}
