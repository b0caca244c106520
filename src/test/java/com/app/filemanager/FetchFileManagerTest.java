/*
 * A Robolectric test that seeds external storage with two top folders and runs FetchFileManager's
 * scan, whose done callback fires once it finishes. The callback reads DebugLog.resultData, a map
 * from top-folder path to a list of MediaData. It records each file's media type by file name,
 * then releases the latch the test waits on.
 */
package com.app.filemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import app.scan.DebugLog;
import com.galrifen.documentreaderapp.ui.model.MediaData;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The storage scan groups the files by top folder, typed by extension, ready when it reports done. */
@RunWith(RobolectricTestRunner.class)
public class FetchFileManagerTest {
    @Test
    public void scanGroupsFilesByFolderAndTypeBeforeReportingDone() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File pictures = new File(root, "Holiday");
        File docs = new File(root, "Work");
        new File(pictures, "beach").mkdirs();
        docs.mkdirs();
        write(new File(pictures, "beach/sea.jpg"));
        write(new File(pictures, "sun.png"));
        write(new File(docs, "report.pdf"));
        write(new File(docs, "letter.docx"));
        // skip.bin is expected to be left out, so Work should list only two files.
        write(new File(docs, "skip.bin"));

        CountDownLatch done = new CountDownLatch(1);
        Map<String, Integer> seen = new HashMap<>();
        FetchFileManager.startFileManagerFetching(RuntimeEnvironment.getApplication(), () -> {
            for (Object list : DebugLog.resultData.values()) {
                for (Object item : (ArrayList<?>) list) {
                    MediaData data = (MediaData) item;
                    seen.put(new File(data.getMediaPath()).getName(), data.getMediaType());
                }
            }
            done.countDown();
            return null;
        });
        // Fails if the callback has not fired within 20 seconds.
        assertTrue(done.await(20, TimeUnit.SECONDS));

        // sea.jpg sits in Holiday/beach yet is counted under Holiday, its top folder.
        assertEquals(2, ((ArrayList<?>) DebugLog.resultData.get(pictures.getAbsolutePath())).size());
        assertEquals(2, ((ArrayList<?>) DebugLog.resultData.get(docs.getAbsolutePath())).size());
        // Expected type codes: 1 for both image extensions, 5 for PDF and 11 for docx.
        assertEquals(Integer.valueOf(1), seen.get("sea.jpg"));
        assertEquals(Integer.valueOf(1), seen.get("sun.png"));
        assertEquals(Integer.valueOf(5), seen.get("report.pdf"));
        assertEquals(Integer.valueOf(11), seen.get("letter.docx"));
    }

    private static void write(File file) throws Exception {
        Files.write(file.toPath(), "x".getBytes());
    }
}
