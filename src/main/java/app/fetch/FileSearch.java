/*
 * Walks the file tree for names containing a query and inserts each hit into a content provider as
 * soon as it is found. searchRecursive lists matches through a FileNameFilter bound to this
 * object, then descends into readable subdirectories. insertResult counts every hit in the shared
 * resultCount, which with maxResults and deadlineNanos can end the walk early.
 */
package app.fetch;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.app.filemanager.utils.SearchResultsProvider;

import java.io.File;

public final class FileSearch {
    public Context context;
    public long deadlineNanos;
    public FileNameFilter filter;
    public int maxResults;
    public String query;
    public File rootDir;
    public int resultCount;
    public Uri uri;

    /**
     * The values chosen depend on the Uri constant compared by reference, so that exact instance
     * must be assigned; any other Uri gets an empty insert.
     */
    public final void insertResult(File file) {
        this.resultCount++;
        ContentValues contentValues = new ContentValues();
        Uri uri2 = this.uri;
        if (uri2 == SearchResultsProvider.CONTENT_URI) {
            contentValues.put("NAME", file.getName());
            contentValues.put("PATH", file.getAbsolutePath());
        } else if (uri2 == SearchSuggestProvider.SEARCH_SUGGEST_URI) {
            contentValues.put("suggest_icon_1", Integer.valueOf(file.isDirectory() ? 2131231688 : 2131231687));
            contentValues.put("suggest_text_1", file.getName());
            contentValues.put("suggest_text_2", file.getAbsolutePath());
            contentValues.put("suggest_intent_data", file.getAbsolutePath());
        }
        this.context.getContentResolver().insert(this.uri, contentValues);
    }

    /**
     * Zero or negative maxResults or deadlineNanos means no limit; the deadline is compared with
     * System.nanoTime(), so it must be an absolute time on that clock. With maxResults 3 and 2
     * results, one hit makes 3 and the call returns. A child whose path begins the root's path is
     * skipped, which keeps the later external-storage pass out of the root's branch.
     */
    public final void searchRecursive(File file) {
        try {
            if (this.maxResults > 0 && this.resultCount >= this.maxResults) {
                return;
            }
            if (file != null && file.exists() && file.listFiles() != null) {
                File[] listFiles = file.listFiles(this.filter);
                int length = listFiles.length;
                int i = 0;
                while (true) {
                    if (i >= length) {
                        break;
                    }
                    insertResult(listFiles[i]);
                    int limit = this.maxResults;
                    if (limit <= 0 || this.resultCount < limit) {
                        long deadline = this.deadlineNanos;
                        if (deadline <= 0 || System.nanoTime() <= deadline) {
                            i++;
                            continue;
                        }
                    }
                    // Result limit or deadline reached
                    return;
                }
            }
            if (file != null && file.exists() && file.listFiles() != null) {
                for (File child : file.listFiles()) {
                    if (child.isDirectory() && child.canRead() && !this.rootDir.getAbsolutePath().startsWith(child.getAbsolutePath())) {
                        searchRecursive(child);
                    }
                }
            }
            if (file != null && file.equals(this.rootDir) && !this.rootDir.equals(Environment.getExternalStorageDirectory())) {
                searchRecursive(Environment.getExternalStorageDirectory());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
