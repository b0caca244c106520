/*
 * Starts the listening service with an empty file list, then sends screen-on broadcasts before and
 * after a file appears in Downloads. The first broadcast must post nothing. After the second, the
 * first posted notification's content intent must open SplashActivity with the click flag and the
 * new file's absolute path. The main looper is idled after each broadcast, because Robolectric
 * runs the service's receivers there; without the idle, the receivers would not have run when the
 * assertions read the notifications.
 */
package com.galrifen.documentreaderapp.ui.newfileobserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import org.robolectric.RuntimeEnvironment;

import com.galrifen.documentreaderapp.ui.activity.SplashActivity;
import com.galrifen.documentreaderapp.ui.model.MediaData;
import java.io.File;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;

/** A file that arrives in Downloads is announced when the screen comes on; the tap opens it. */
@RunWith(RobolectricTestRunner.class)
public class FileListeningServiceTest {

    @Test
    public void newFileIsAnnouncedAndTheTapCarriesItsPath() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // An empty FileListParcelable under "parcelable_Extra" gives the service a starting list
        // with no files, so a file created later counts as new to it.
        Intent start = new Intent(context, FileListeningService.class)
                .putExtra("parcelable_Extra", new FileListParcelable(new ArrayList<MediaData>()));
        ServiceController<FileListeningService> service =
                Robolectric.buildService(FileListeningService.class, start).create().startCommand(0, 1);
        ShadowNotificationManager notifications =
                shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        // Takes a baseline count rather than assuming zero, so the first screen-on is checked only
        // for adding nothing.
        int before = notifications.size();

        context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(before, notifications.size());

        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        File file = new File(downloads, "minutes.docx");
        assertTrue(file.createNewFile());
        // The modified time is set 60 000 ms ahead, so it is later than any time read while the
        // service started, even within the same clock tick.
        file.setLastModified(System.currentTimeMillis() + 60_000);
        context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The service is destroyed before the checks; notifications already posted stay recorded
        // in the shadow manager.
        service.destroy();

        Notification posted = notifications.getNotification(0);
        // The shadow PendingIntent returns the Intent it was built from, so its component and
        // extras can be read directly.
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        assertTrue(tap.getBooleanExtra("Noti Click", false));
        assertEquals(file.getAbsolutePath(), tap.getStringExtra("New FILE PATH"));
    }
}
