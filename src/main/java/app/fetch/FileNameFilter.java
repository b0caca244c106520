/*
 * Accepts a directory entry whose name contains the owning FileSearch's current query, ignoring
 * case, and rejects every entry while the query is null.
 */
package app.fetch;

import java.io.File;
import java.io.FilenameFilter;

public final class FileNameFilter implements FilenameFilter {
    public final FileSearch search;

    public FileNameFilter(FileSearch search) {
        this.search = search;
    }

    @Override
    public final boolean accept(File file, String name) {
        FileSearch fileSearch = this.search;
        if (fileSearch.query == null) {
            return false;
        }
        return name.toLowerCase().contains(fileSearch.query.toLowerCase());
    }
}
