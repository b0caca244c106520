package androidx.camera.core.impl;

import java.util.ArrayList;

/**
 * Holds the image paths that the image viewer (ZoomCollageActivity) pages through; the list is
 * set by the screen that opens the viewer.
 */
public final class Z_2 {
    private static final Z_2 instance = new Z_2();

    public ArrayList<String> a;

    public static Z_2 c() {
        return instance;
    }
}
