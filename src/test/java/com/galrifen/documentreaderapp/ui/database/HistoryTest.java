/*
 * Exercises the history store and its DAO on one real file in the shadowed Documents folder. The
 * file store obtained from the context writes the record, and the DAO obtained from the context
 * reads and deletes it. FileUtils2 then builds a MediaData whose bookmark flag and last-viewed
 * time must follow that record.
 */
package com.galrifen.documentreaderapp.ui.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;
import app.toast.ContextUtilsKt;
import com.galrifen.documentreaderapp.ui.model.MediaData;
import com.galrifen.documentreaderapp.ui.utils.FileUtils2;
import dao.HistoryDao;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A file's history record is added, bookmarked, found and deleted. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    @Test
    public void addsBookmarksFindsAndDeletesARecord() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "notes.txt");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), "notes".getBytes());
        String path = file.getAbsolutePath();
        HistoryDao dao = ContextUtilsKt.getHistoryDao(context);

        // The same path is added twice, first as a viewed text preview and then with the bookmark
        // flag set. The count below requires one record for the path, and that record must keep
        // both flags.
        ContextUtilsKt.createFileStore(context).addToHistory(path, "Text preview", false, true);
        ContextUtilsKt.createFileStore(context).addToHistory(path, "Bookmark", true, true);

        assertEquals(1, dao.getAllPaths().stream().filter(path::equals).count());
        History found = dao.findByPath(path);
        assertTrue(found.bookmarked);
        assertTrue(found.viewed);
        MediaData media = FileUtils2.INSTANCE.createMediaData(context, path);
        assertTrue(media.isBookmark());
        assertTrue(media.getLastViewed() > 0);

        // After deleting by path, both the lookup and the path list lose the file, and a freshly
        // built MediaData is no longer bookmarked.
        dao.deleteByPath(path);
        assertNull(dao.findByPath(path));
        assertFalse(dao.getAllPaths().contains(path));
        assertFalse(FileUtils2.INSTANCE.createMediaData(context, path).isBookmark());
    }
}
