package matisse.spec;

import A1.d_2;

import E4.a_2;

import com.zhihu.matisse.MimeType;

import java.util.Set;

/**
 * Mutable picker settings with public fields; no defaults are assigned here.
 */
public final class SelectionSpec {

    public Set<MimeType> mimeTypes;
    public boolean capture;
    public int theme;
    public int maxImageSize;
    public boolean autoHideToolbar;
    public int maxSelectable;
    public boolean singleSelection;
    public d_2 mImageEngine;
    public int spanCount;
    public float mediaScale;
    public a_2 filter;
    public boolean showPreview;
    public int requestedOrientation;
    public boolean countable;

    /**
     * Holder idiom: the instance is created on first access, once, guarded by class
     * initialization.
     */
    public static final class SpecHolder {
        public static final SelectionSpec instance = new SelectionSpec();
    }
}
