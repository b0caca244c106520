package clicks;

import android.view.View;

import com.tools.camscanner.base.BaseActivity;

import java.io.File;

/** The backup storage bar's new-folder button: makes a new dated folder in the backup folder. */
public final class CreateFolderClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        new File(BaseActivity.PATH_UPLOAD, "Folder " + System.currentTimeMillis()).mkdirs();
    }
}
