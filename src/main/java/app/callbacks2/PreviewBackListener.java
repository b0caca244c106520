/*
 * Click listener that forwards each click, along with the clicked view, to the ImagePreview's
 * onBackClick.
 */
package app.callbacks2;

import android.view.View;

import com.app.filemanager.ui.activity.ImagePreview;

public final class PreviewBackListener implements View.OnClickListener {

    public final ImagePreview imagePreview;

    public PreviewBackListener(ImagePreview imagePreview) {
        this.imagePreview = imagePreview;
    }

    @Override
    public final void onClick(View view) {
        ImagePreview imagePreview = this.imagePreview;
        imagePreview.onBackClick(view);
    }
}
