/*
 * Click listener that opens ChatMessageDeleteActivity for the file shown in the ImagePreview. It
 * marks the request with file_type "preview" and passes the file's path.
 */
package app.callbacks2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.app.filemanager.ui.activity.ChatMessageDeleteActivity;
import com.app.filemanager.ui.activity.ImagePreview;

public final class PreviewDeleteListener implements View.OnClickListener {

    public final ImagePreview imagePreview;

    public PreviewDeleteListener(ImagePreview imagePreview) {
        this.imagePreview = imagePreview;
    }

    @Override
    public final void onClick(View v) {
        ImagePreview imagePreview = this.imagePreview;
        new Bundle().putInt("StatusDeleteImage", v.getId());
        String filePath = imagePreview.filePath;
        Intent intent = new Intent(imagePreview, ChatMessageDeleteActivity.class);
        intent.putExtra("file_type", "preview");
        // The path travels under the "username" extra key, so the receiving activity must read it
        // from that key.
        intent.putExtra("username", filePath);
        imagePreview.startActivity(intent);
    }
}
