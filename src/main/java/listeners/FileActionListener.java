package listeners;

import java.io.File;

/** Taps and long presses on a file or folder of a grid (FolderGridAdapterV3, FileGridAdapterV3). */
public interface FileActionListener {
    void onItemClicked(File file, int position);

    void onLongItemClicked(File file, int position, boolean selected);
}
