package helpers;

import java.io.File;
import java.io.FileFilter;
import java.util.Locale;

/**
 * File filters; mode 0 keeps the page images of a scan folder.
 */
public final class Helper implements FileFilter {
    private final int mode;

    public Helper(int mode) {
        this.mode = mode;
    }

    @Override
    public boolean accept(File file) {
        String name = file.getName().toLowerCase(Locale.ROOT);
        return file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"));
    }
}
