package com.app.filemanager.ui.activity;

import android.os.Bundle;

import app.callbacks2.BaseActivity;
import app.folder.FolderFilesFragment;

import com.app.filemanager.R;
import com.galrifen.documentreaderapp.ui.model.MediaData;

import java.io.File;
import java.util.List;

/**
 * One folder's files ("folder_path"), shown by FolderFilesFragment. A caller that already holds
 * the files sets mediaList; the screen answers RESULT_OK when files were deleted or renamed.
 */
public class FolderDetailsActivity extends BaseActivity {
    public String folderPath;
    public List<MediaData> mediaList;
    public boolean filesChanged = false;
    /** The title of the type filter chosen in the filter popup. */
    public String filterTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        folderPath = getIntent().getStringExtra("folder_path");
        setContentView(R.layout.activity_folder_details);
        if (folderPath != null) {
            setTitle(new File(folderPath).getName());
        }
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.folder_container, new FolderFilesFragment())
                    .commit();
        }
    }

    @Override
    public void finish() {
        if (filesChanged) {
            setResult(RESULT_OK);
        }
        super.finish();
    }
}
