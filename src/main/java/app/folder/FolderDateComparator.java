/*
 * Sorts folder entries newest first by the last-modified time of each entry's first media file, so
 * every list must be non-empty.
 */
package app.folder;

import com.galrifen.documentreaderapp.ui.model.MediaData;

import java.io.File;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public final class FolderDateComparator implements Comparator<Map.Entry<String, List<MediaData>>> {
    @Override
    public int compare(Map.Entry<String, List<MediaData>> lhs, Map.Entry<String, List<MediaData>> rhs) {
        long lhsModified = new File(lhs.getValue().get(0).getMediaPath()).lastModified();
        long diff = new File(rhs.getValue().get(0).getMediaPath()).lastModified() - lhsModified;
        // Mapping the long difference to 1, 0 or -1 keeps a large gap from overflowing an int.
        return (diff > 0) ? 1 : (diff == 0) ? 0 : -1;
    }
}
