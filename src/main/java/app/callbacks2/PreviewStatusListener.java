/*
 * Click listener that opens the PostWA_Status activity for the file shown in the ImagePreview.
 */
package app.callbacks2;

import android.content.Intent;
import android.view.View;

import com.app.filemanager.ui.activity.ImagePreview;
import com.app.filemanager.ui.activity.PostWA_Status;

public final class PreviewStatusListener implements View.OnClickListener {

    public final ImagePreview imagePreview;

    public PreviewStatusListener(ImagePreview imagePreview) {
        this.imagePreview = imagePreview;
    }

    @Override
    public final void onClick(View view) {
        ImagePreview imagePreview = this.imagePreview;
        Intent intent = new Intent(imagePreview, PostWA_Status.class);
        // The receiving activity finds the path under the "_key_filepath" extra.
        intent.putExtra("_key_filepath", imagePreview.filePath);
        imagePreview.startActivity(intent);
    }
}
