// Stand-in for the image cropper library's CropImageView, which no registry here serves. Only the
// type is used (CropLayoutBinding casts a root to it); it is a plain frame with no cropping.
package com.canhub.cropper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CropImageView extends FrameLayout {
    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
