/*
 * Creates the observer service, writes one byte to a new file in Downloads, then waits for a
 * notification whose text names the file. The notification is not posted during create() or the
 * write. The test therefore polls the shadow notification manager with real sleeps instead of
 * asserting at once.
 */
package com.galrifen.documentreaderapp.ui.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Environment;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;

/** A file created in Downloads while the service runs posts a notification. */
@RunWith(RobolectricTestRunner.class)
public class FileObserverServiceTest {

    @Test
    public void fileWrittenToDownloadsPostsNotification() throws Exception {
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // Downloads is created before the service so the folder exists when the service starts.
        // The file itself is written only after create().
        downloads.mkdirs();
        ServiceController<FileObserverService> service = Robolectric.buildService(FileObserverService.class).create();
        try (FileOutputStream out = new FileOutputStream(new File(downloads, "report.pdf"))) {
            out.write(1);
        }
        Context context = RuntimeEnvironment.getApplication();
        ShadowNotificationManager notifications =
                shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        // Polls at most 100 times at 100 ms, about 10 s, and stops as soon as any notification
        // exists.
        for (int i = 0; i < 100 && notifications.size() == 0; i++) {
            Thread.sleep(100);
        }
        // Destroying before the assertions stops the service even when an assertion then fails.
        service.destroy();
        assertEquals(1, notifications.size());
        Notification posted = notifications.getAllNotifications().get(0);
        // The expected text is the fixed prefix followed by the file name only, not its path.
        assertEquals("File downloaded: report.pdf", posted.extras.getString(Notification.EXTRA_TEXT));
    }
}
