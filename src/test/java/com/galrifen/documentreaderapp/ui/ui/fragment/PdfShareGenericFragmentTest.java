package com.galrifen.documentreaderapp.ui.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;
import cache.DocListCache;
import com.example.more_tools.R;
import com.example.more_tools.fragment.MergeFilesTest;
import com.galrifen.documentreaderapp.ui.activity.DocReaderMainActivity;
import com.tools.camscanner.cropper.ui.PDFShareActivity;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job T9: the result screen names the tool, previews page 1, and its button opens the made file in the reader. */
@RunWith(RobolectricTestRunner.class)
public class PdfShareGenericFragmentTest {
    @Test
    public void theResultScreenOpensTheResultInTheReader() throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
        dir.mkdirs();
        String path = MergeFilesTest.pdf(new File(dir, "made.pdf"), 1);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PDFShareActivity.class)
                .putExtra("file_path", path)
                .putExtra("operation_name", "IMG To PDF");
        Activity activity = Robolectric.buildActivity(PDFShareActivity.class, intent).setup().get();

        TextView name = activity.findViewById(R.id.fileNameText);
        for (int i = 0; i < 500 && !"made.pdf".contentEquals(name.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("made.pdf", name.getText().toString());
        assertNotNull(((ImageView) activity.findViewById(R.id.ivPreviewImage)).getDrawable());
        assertEquals(activity.getString(R.string.img_to_pdf),
                ((TextView) activity.findViewById(R.id.titleText)).getText().toString());

        activity.findViewById(R.id.primaryButton).performClick();
        Intent started = null;
        for (int i = 0; i < 500 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(activity).getNextStartedActivity();
            Thread.sleep(10);
        }
        assertEquals(DocReaderMainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(path, started.getStringExtra("file_path"));
        assertEquals(path, DocListCache.selectedFile.getMediaPath());
        assertTrue(activity.isFinishing());
    }
}
