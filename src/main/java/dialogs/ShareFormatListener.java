/*
 * Handles the export screen's clicks. Both builders take the activity's sharedFiles, write a new
 * file named by the current time in milliseconds and return it, and the caller stores its path in
 * selectedPath. All sharing goes through FileProvider content URIs with read permission granted to
 * the app the user picks from the chooser.
 */
package dialogs;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.lowagie.text.Document;
import com.lowagie.text.Image;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfWriter;
import com.tools.camscanner.R;
import com.tools.camscanner.landing.ui.ShareDetailsActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The export screen's back arrow (kind 0) and its action button (kind 1). The action sends the chosen
 * files out in the chosen format: 1 one PDF of the pages (then the saved-file dialog), 3 a ZIP of the
 * files, 2 and 4 the files as they are.
 */
public final class ShareFormatListener implements View.OnClickListener {
    /**
     * Must match the authority of a FileProvider whose paths cover both the PDF folder and the
     * cache export folder, or getUriForFile throws IllegalArgumentException.
     */
    public static final String AUTHORITY = "com.example.more_tools.shareFile";

    public final ShareDetailsActivity activity;
    public final int kind;

    public ShareFormatListener(ShareDetailsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any kind other than 0 acts as the action button, not only 1.
        if (kind == 0) {
            activity.finish();
            return;
        }
        // Every failure here is printed and swallowed, such as a picture the PDF library cannot
        // read or a file the provider cannot map. The click then shows nothing.
        try {
            switch (activity.exportFormat) {
                case 1: {
                    // The millisecond name keeps exports made at different moments from
                    // overwriting each other.
                    File pdf = writePdf(activity.sharedFiles,
                            new File(ShareDetailsActivity.PDF_DIRECTORY, System.currentTimeMillis() + ".pdf"));
                    activity.selectedPath = pdf.getPath();
                    activity.showSaveDialog(pdf);
                    break;
                }
                case 3: {
                    File zip = writeZip(activity.sharedFiles,
                            new File(new File(activity.getCacheDir(), "export"), System.currentTimeMillis() + ".zip"));
                    activity.selectedPath = zip.getPath();
                    share(activity, zip, "application/zip");
                    break;
                }
                // Formats 2, 4 and any unknown value land here and share the original files.
                default:
                    shareAll(activity, activity.sharedFiles);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** One page per picture, each page the size of its picture. */
    public static File writePdf(ArrayList<File> pages, File out) throws Exception {
        // The result of mkdirs is ignored, so a folder that cannot be made surfaces as the
        // FileOutputStream exception.
        out.getParentFile().mkdirs();
        Document document = new Document();
        FileOutputStream stream = new FileOutputStream(out);
        try {
            // The writer is attached before the document is opened, so it records everything added
            // afterwards.
            PdfWriter.getInstance(document, stream);
            boolean opened = false;
            for (File page : pages) {
                Image image = Image.getInstance(page.getPath());
                // Size and margins are set before open or newPage because they apply to the page
                // begun next. A 1200 by 1600 picture gets a 1200 by 1600 page.
                document.setPageSize(new Rectangle(image.getWidth(), image.getHeight()));
                document.setMargins(0, 0, 0, 0);
                // open begins the first page, so it runs once, and newPage begins each later one.
                if (!opened) {
                    document.open();
                    opened = true;
                } else {
                    document.newPage();
                }
                // 0,0 is the lower-left corner in PDF coordinates; with zero margins the image
                // fills its page.
                image.setAbsolutePosition(0, 0);
                document.add(image);
            }
            document.close();
        } finally {
            // The stream is closed even when a picture fails partway. The partly written file
            // stays on disk.
            stream.close();
        }
        return out;
    }

    /** Each file under its own name, deflated. */
    public static File writeZip(ArrayList<File> files, File out) throws Exception {
        out.getParentFile().mkdirs();
        // Closing the ZIP writes its central directory, so the archive is complete only after this
        // block ends.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(out))) {
            byte[] buffer = new byte[8192];
            for (File file : files) {
                // Entries use the bare file name. Two files with the same name from different
                // folders make the second putNextEntry throw a duplicate-entry ZipException.
                zip.putNextEntry(new ZipEntry(file.getName()));
                try (InputStream in = new FileInputStream(file)) {
                    int read;
                    // The same 8 KB buffer is reused for every file; -1 marks the end of each
                    // input.
                    while ((read = in.read(buffer)) != -1) {
                        zip.write(buffer, 0, read);
                    }
                }
                zip.closeEntry();
            }
        }
        return out;
    }

    public static void share(ShareDetailsActivity activity, File file, String type) {
        // The content URI plus FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the file
        // without access to this app's storage.
        Uri uri = FileProvider.getUriForFile(activity.getApplicationContext(), AUTHORITY, file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_btn_text)));
    }

    public static void shareAll(ShareDetailsActivity activity, ArrayList<File> files) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (File file : files) {
            // Each file gets its own URI. One file outside the provider's paths throws, and then
            // nothing is shared.
            uris.add(FileProvider.getUriForFile(activity.getApplicationContext(), AUTHORITY, file));
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("*/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_btn_text)));
    }
}
