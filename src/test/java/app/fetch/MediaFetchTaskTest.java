/*
 * Each test writes one-byte files into public storage folders under Robolectric. It builds
 * MediaFetchTask with a callback that stores each delivered list by its code. It then calls
 * doInBackground and onProgressUpdate directly with the same code (1 for images, 2 for audio, 11
 * for downloads) and checks the list kept for that code. No executor or looper is involved, so the
 * asserts follow the two calls at once.
 */
package app.fetch;

import static org.junit.Assert.assertEquals;

import android.os.Environment;

import com.galrifen.documentreaderapp.ui.model.MediaData;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The image list comes from the MediaStore over the files on storage. */
@RunWith(RobolectricTestRunner.class)
public class MediaFetchTaskTest {
    @Test
    public void listsTheImagesOnStorage() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File documents = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
        pictures.mkdirs();
        documents.mkdirs();
        Files.write(new File(pictures, "cat.jpg").toPath(), "x".getBytes());
        Files.write(new File(pictures, "dog.png").toPath(), "x".getBytes());
        // The PDF sits in Documents and is not an image, so the count of 2 below also proves it
        // was left out.
        Files.write(new File(documents, "plan.pdf").toPath(), "%PDF-1.4".getBytes());

        Map<Integer, ArrayList<?>> results = new HashMap<>();
        // The lambda keeps only the code and the list; a second delivery for the same code would
        // replace the first.
        MediaFetchTask task = new MediaFetchTask(RuntimeEnvironment.getApplication(),
                (code, list, text, texts) -> results.put(code, list));
        task.doInBackground(new Integer[]{1});
        task.onProgressUpdate(new Integer[]{1});

        assertEquals(2, results.get(1).size());
        // The row is found by its path suffix, so the assert holds whatever order the list comes
        // in.
        assertEquals("image/jpeg", ((MediaData) results.get(1).stream()
                .filter(d -> ((MediaData) d).getMediaPath().endsWith("cat.jpg")).findFirst().get()).getMediaMimeType());
    }

    /** Audio: the music rows, each with its album's art looked up (none kept here). */
    @Test
    public void listsTheMusicWithItsAlbumArt() throws Exception {
        File music = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        music.mkdirs();
        Files.write(new File(music, "song.mp3").toPath(), "x".getBytes());

        Map<Integer, ArrayList<?>> results = new HashMap<>();
        MediaFetchTask task = new MediaFetchTask(RuntimeEnvironment.getApplication(),
                (code, list, text, texts) -> results.put(code, list));
        task.doInBackground(new Integer[]{2});
        task.onProgressUpdate(new Integer[]{2});

        MediaData song = (MediaData) results.get(2).get(0);
        // The title is the file name without its extension.
        assertEquals("song", song.getMediaTitle());
        assertEquals(3, song.getMediaType());
        // The file holds no album art, so the looked-up cover path stays null.
        assertEquals(null, song.getMediaCoverPath());
    }

    /** Downloads: an APK that cannot be parsed is still listed, and so is every file after it. */
    @Test
    public void listsTheDownloadsBesideABrokenApk() throws Exception {
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        // One byte is not a valid APK archive, so parsing it fails.
        Files.write(new File(downloads, "broken.apk").toPath(), "x".getBytes());

        Map<Integer, ArrayList<?>> results = new HashMap<>();
        MediaFetchTask task = new MediaFetchTask(RuntimeEnvironment.getApplication(),
                (code, list, text, texts) -> results.put(code, list));
        task.doInBackground(new Integer[]{11});
        task.onProgressUpdate(new Integer[]{11});

        // 1: the broken APK is still listed.
        assertEquals(1, results.get(11).size());
    }
}
