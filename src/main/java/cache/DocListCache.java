package cache;

import app.listener.CompletionListener;
import com.galrifen.documentreaderapp.ui.model.MediaData;
import java.util.ArrayList;

/**
 * The documents found by the last fetch, one list for all and one per type, and the file the user
 * chose, which the reader opens. Held for the life of the process.
 */
public class DocListCache implements CompletionListener {
    /** The file chosen to be opened next; the reader takes it and clears it. */
    public static MediaData selectedFile;

    public static ArrayList<MediaData> allDocs;
    public static ArrayList<MediaData> pdfDocs;
    public static ArrayList<MediaData> docDocs;
    public static ArrayList<MediaData> pptDocs;
    public static ArrayList<MediaData> excelDocs;
    public static ArrayList<MediaData> csvDocs;
    public static ArrayList<MediaData> xmlDocs;
    public static ArrayList<MediaData> txtDocs;

    /** Told when the home screen's rewarded ad is cached; nothing waits for it. */
    @Override
    public void onDone() {
    }
}
