/*
 * Click listener that shares the file currently shown in the ImagePreview through
 * FileActions.shareFile.
 */
package app.callbacks2;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import app.fetch.FileActions;

import com.app.filemanager.ui.activity.ImagePreview;

import java.io.File;

public final class PreviewShareListener implements View.OnClickListener {

    public final ImagePreview imagePreview;

    public PreviewShareListener(ImagePreview imagePreview) {
        this.imagePreview = imagePreview;
    }

    @Override
    public final void onClick(View v) {
        ImagePreview imagePreview = this.imagePreview;
        new Bundle().putInt("StatusShareImage", v.getId());
        // The path is wrapped in a File and turned into a file-scheme Uri, so the shared reference
        // points straight at the path on disk.
        FileActions.shareFile(imagePreview, Uri.fromFile(new File(imagePreview.filePath)));
    }
}
