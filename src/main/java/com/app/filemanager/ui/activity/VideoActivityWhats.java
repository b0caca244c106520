/*
 * Plays a video whose path comes in the "video" extra. The "boolean_videogallery" flag chooses
 * between a delete action and a save-and-share action. Saving pauses playback, copies the file
 * into a folder under the app cache, records the copy paths in copiedPaths and then hands the
 * original URI to FileActions.shareFile; onDestroy deletes that folder again. Deleting opens
 * ChatMessageDeleteActivity, and a local "custom-event-name" broadcast whose "listenerEvent" is
 * "clean_video_preview" makes the receiver remove the file, set a result and finish. The receiver
 * is registered at the end of onCreate and unregistered in onDestroy, while copyRequested runs
 * from a save click until the next onResume.
 */
package com.app.filemanager.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.callbacks2.BaseActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.fetch.DataChangedEvent;
import app.fetch.FileActions;

import com.app.filemanager.R;
import com.github.rtoshiro.view.video.FullscreenVideoLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class VideoActivityWhats extends BaseActivity {
    /**
     * Applied to the "timedate" extra, which is read as milliseconds since the epoch; the two
     * spaces separate the date part from the time part.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy  hh:mm a", Locale.getDefault());

    public FullscreenVideoLayout videoLayout;
    public LinearLayout bannerLayout;
    public Uri videoUri;
    /**
     * Filled by copyFile only while copyRequested is true; it is read here only for its size in
     * log lines and is cleared in onDestroy.
     */
    public ArrayList<String> copiedPaths;
    public String copyPath;
    public LinearLayout saveLayout, deleteLayout;
    public File deletedFile;
    /**
     * fromVideoGallery picks which action row is shown, and copyRequested tells copyFile to record
     * paths instead of showing a toast.
     */
    public boolean fromVideoGallery = false, copyRequested = false;
    public TextView dateText;
    public String timeDate;

    /**
     * Deletes depth first, so a directory is already empty when its own delete runs. Returns false
     * for null or a missing path and true for a path that is neither a file nor a directory;
     * otherwise it returns whether every delete succeeded. The non-short-circuit & still attempts
     * every child, and the directory itself, after a failure: with two files where the second
     * fails, the first is removed and the result is false.
     */
    public static boolean deleteRecursively(File file) {
        boolean deletedAll = true;
        System.out.println("");
        if (file == null || !file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            for (File child : file.listFiles()) {
                deletedAll = deleteRecursively(child) & deletedAll;
            }
            return deletedAll & file.delete();
        } else if (!file.isFile()) {
            return true;
        } else {
            return true & file.delete();
        }
    }

    /**
     * Creates missing parent directories and the file, then streams the bytes across with
     * FileChannel.transferFrom. When copyRequested is set, the destination path is recorded
     * whether it already existed or was just created. Otherwise a new file shows the "Saved Video"
     * toast and an existing one is overwritten silently. An IOException reaches the caller after
     * both channels are closed in the finally block.
     */
    public final void copyFile(File source, File destination) throws IOException {
        FileChannel src = null;
        FileChannel dst = null;
        if (!destination.getParentFile().exists()) {
            destination.getParentFile().mkdirs();
        }
        System.out.println("MY LOG CHECK 01");
        if (this.copyRequested && destination.exists()) {
            this.copiedPaths.add(destination.getPath());
        }
        if (!destination.exists()) {
            destination.createNewFile();
            System.out.println("MY LOG CHECK 02 ggfahsdgfahj " + destination.getPath());
            if (this.copyRequested) {
                this.copiedPaths.add(destination.getPath());
            } else {
                Toast.makeText(this, "Saved Video", Toast.LENGTH_LONG).show();
            }
        } else {
            System.out.println("MY LOG CHECK override");
        }
        try {
            System.out.println("MY LOG CHECK 03");
            src = new FileInputStream(source).getChannel();
            // FileOutputStream truncates an existing destination, so a shorter new copy leaves no
            // tail from an earlier, longer one.
            dst = new FileOutputStream(destination).getChannel();
            dst.transferFrom(src, 0, src.size());
        } finally {
            if (src != null) {
                src.close();
                System.out.println("MY LOG CHECK 04");
            }
            if (dst != null) {
                System.out.println("MY LOG CHECK 05");
                dst.close();
            }
        }
    }

    /**
     * Keeps the source's own name under the destination: /a/clip.mp4 into cache/video_copy becomes
     * cache/video_copy/clip.mp4, and /a/dir holding x.mp4 becomes video_copy/dir/x.mp4.
     * Directories are not created here; copyFile's mkdirs makes them when the first file lands, so
     * an empty directory produces nothing. An exception is caught inside the recursive call that
     * raised it, so sibling entries are still copied.
     */
    public final void copyRecursively(String source, String destination) {
        try {
            File s = new File(source);
            File d = new File(destination, s.getName());
            if (s.isDirectory()) {
                for (String fileName : s.list()) {
                    copyRecursively(new File(s, fileName).getPath(), d.getPath());
                    System.out.println("my video dir if " + new File(s, fileName).getPath() + " " + d.getPath());
                }
                return;
            }
            copyFile(s, d);
            System.out.println("my video dir else " + s.getPath() + " " + d.getPath());
        } catch (Exception e) {
            System.out.println("qsdafqhakj " + e);
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The extra is a plain path, so the parsed Uri has no scheme and getPath() later returns
        // that same path for copying and deleting.
        this.videoUri = Uri.parse(intent.getStringExtra("video"));
        this.fromVideoGallery = intent.getExtras().getBoolean("boolean_videogallery");
        this.copiedPaths = new ArrayList<>();
        // The save copy's folder, removed again in onDestroy.
        this.copyPath = new File(getCacheDir(), "video_copy").getPath();
        this.timeDate = intent.getStringExtra("timedate");
        // finish() only schedules closing, so the view setup below still runs for a "0" extra.
        if (String.valueOf(this.videoUri).equalsIgnoreCase("0")) {
            finish();
        }
        setContentView(R.layout.activity_video_whats_new);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_video);
        toolbar.setTitle("Video Stroy");
        toolbar.setTitleTextColor(getColor(R.color.white));
        setSupportActionBar(toolbar);
        this.dateText = (TextView) findViewById(R.id.date_tv);
        ((ImageView) findViewById(R.id.back_video)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoActivityWhats.this.finish();
            }
        });

        File file = new File(intent.getStringExtra("video"));
        ((TextView) findViewById(R.id.video_name)).setText(file.getName());
        this.videoLayout = (FullscreenVideoLayout) findViewById(R.id.videoview);
        FullscreenVideoLayout layout = new FullscreenVideoLayout(this);
        SeekBar seekBar = (SeekBar) findViewById(R.id.seek);
        this.bannerLayout = (LinearLayout) findViewById(R.id.llb);
        ImageButton playback = (ImageButton) findViewById(R.id.playback);
        ImageButton play = (ImageButton) findViewById(R.id.playback1);
        TextView duration = (TextView) findViewById(R.id.videoDuration1);
        TextView playedTime = (TextView) findViewById(R.id.showtime);
        this.saveLayout = (LinearLayout) findViewById(R.id.ll_save);
        this.deleteLayout = (LinearLayout) findViewById(R.id.ll_delete);
        loadBanner(this.bannerLayout, "FILE_MANAGER_VIDEO_WHATS_ACTIVITY");
        this.videoLayout.setActivity(this);
        // Gallery videos show only delete; other videos show save and hide delete.
        if (this.fromVideoGallery) {
            this.deleteLayout.setVisibility(View.VISIBLE);
        } else {
            this.saveLayout.setVisibility(View.VISIBLE);
            this.deleteLayout.setVisibility(View.GONE);
        }
        try {
            this.videoLayout.setVideoURI(this.videoUri);
            // Playback waits for the user to start it.
            this.videoLayout.setShouldAutoplay(false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.saveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before copying so that copyFile records paths instead of toasting; onResume
                // clears it once the share screen returns.
                VideoActivityWhats.this.copyRequested = true;
                VideoActivityWhats.this.videoLayout.pause();
                if (VideoActivityWhats.this.videoUri != null && VideoActivityWhats.this.copyPath != null) {
                    VideoActivityWhats.this.copyRecursively(VideoActivityWhats.this.videoUri.getPath(), VideoActivityWhats.this.copyPath);
                    Log.d("VideoActivity", "Hello onClick  " + VideoActivityWhats.this.copiedPaths.size());
                    // Shares the original URI, not the copy in the cache folder.
                    FileActions.shareFile(VideoActivityWhats.this, VideoActivityWhats.this.videoUri);
                }
            }
        });

        if (this.timeDate != null) {
            // DateFormat.format accepts a Number and uses its long value, so any fraction of the
            // parsed string is dropped.
            Double time = Double.valueOf(Double.parseDouble(this.timeDate));
            this.dateText.setText(dateFormat.format(time));
        }
        this.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("my uri is here delete " + VideoActivityWhats.this.videoUri);
                VideoActivityWhats.this.videoLayout.pause();
                Intent intent = new Intent(VideoActivityWhats.this, ChatMessageDeleteActivity.class);
                intent.putExtra("file_type", "clean_video_preview");
                VideoActivityWhats.this.startActivity(intent);
            }
        });
        // Registered only after all views and listeners exist; onDestroy unregisters the same
        // receiver instance.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("custom-event-name"));
    }

    // Removes the previewed video when a "clean_video_preview" event arrives
    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            String event = intent.getStringExtra("listenerEvent");
            if (event != null && event.equals("clean_video_preview")) {
                // Built from the same path the player uses, so the file removed is the one being
                // shown.
                deletedFile = new File(videoUri.getPath());
                // The MediaStore row is removed before the file itself, and on a device takes the
                // file with it. Its result is only logged.
                boolean isDeleted = FileActions.deleteFromMediaStore(getContentResolver(), new File(videoUri.getPath()));
                if (deletedFile != null) {
                    System.out.println("delete here on fun " + isDeleted);
                    // Stops only when the delete fails and the file still exists; a file that is
                    // already gone counts as deleted and the success path runs.
                    if (!deletedFile.delete() && deletedFile.exists()) {
                        return;
                    }
                    Intent resultIntent = new Intent();
                    // Passes the removed path back under "media_deleted" to the activity that
                    // started this one.
                    resultIntent.putExtra("media_deleted", videoUri.getPath());
                    VideoActivityWhats.this.setResult(RESULT_OK, resultIntent);
                    // Posted sticky, so subscribers that register later still receive the change.
                    EventBus.getDefault().postSticky(new DataChangedEvent());
                    Toast.makeText(VideoActivityWhats.this, getResources().getString(R.string.all_done), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        }
    };

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.copyPath != null) {
            // Removes the whole cache copy folder; a missing folder just returns false.
            deleteRecursively(new File(this.copyPath));
            Log.d("VideoActivity", "Hello onDestroy copy path " + this.copiedPaths.size());
        }
        this.copiedPaths.clear();
        Log.d("VideoActivity", "Hello onDestroy  " + this.copiedPaths.size());
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.receiver);
    }

    @Override
    public final void onPause() {
        super.onPause();
        System.out.println("on pause");
        // Stops playback whenever the activity leaves the foreground, including while the share or
        // delete screens are on top.
        this.videoLayout.pause();
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        System.out.println("on restart");
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs after returning from sharing, so a later copyFile call no longer records paths.
        this.copyRequested = false;
        System.out.println("on resume");
        System.out.println("on resume my uri is here delete " + this.videoUri);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
