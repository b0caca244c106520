/*
 * Mutable settings for a Matisse media picker, held in public fields that keep Java defaults until
 * set, and shared through a single instance.
 */
package matisse.spec;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;

import java.util.Set;

public final class SelectionSpec {

    public Set<MimeType> mimeTypes;
    public boolean capture;
    public int theme;
    public int maxImageSize;
    public boolean autoHideToolbar;
    public int maxSelectable;
    public boolean singleSelection;
    public ImageEngine mImageEngine;
    public int spanCount;
    public float mediaScale;
    public Filter filter;
    public boolean showPreview;
    public int requestedOrientation;
    public boolean countable;

    /**
     * The JVM creates the instance when SpecHolder is first loaded, which is thread-safe without
     * any locking.
     */
    public static final class SpecHolder {
        public static final SelectionSpec instance = new SelectionSpec();
    }
}
