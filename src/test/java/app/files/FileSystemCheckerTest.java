package app.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;
import com.example.more_tools.fragment.MergeFilesTest;
import com.example.more_tools.util.PdfEditUtil;
import com.lowagie.text.pdf.PdfReader;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job T6: a PDF gets a password and loses it again; a wrong password is refused. */
@RunWith(RobolectricTestRunner.class)
public class FileSystemCheckerTest {
    @Test
    public void lockThenUnlockAndWrongPasswordRefused() throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
        dir.mkdirs();
        String pdf = MergeFilesTest.pdf(new File(dir, "secret.pdf"), 2);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] written = new String[1];
        FileSystemChecker checker = new FileSystemChecker(activity);
        checker.setListener(path -> written[0] = path);

        checker.applyPassword(pdf, "1234");
        String locked = written[0];
        assertTrue(PdfEditUtil.isPasswordProtected(locked));
        assertTrue(new PdfEditUtil(activity).isNotEditable(locked));

        written[0] = null;
        assertFalse(checker.unlockWithPassword(locked, null, new String[]{"9999"}));
        assertEquals(null, written[0]);

        assertTrue(checker.unlockWithPassword(locked, null, new String[]{"1234"}));
        assertFalse(PdfEditUtil.isPasswordProtected(written[0]));
        PdfReader reader = new PdfReader(written[0]);
        assertEquals(2, reader.getNumberOfPages());
        reader.close();
    }
}
