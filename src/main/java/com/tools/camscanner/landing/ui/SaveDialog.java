package com.tools.camscanner.landing.ui;

import androidx.appcompat.app.AlertDialog;

import com.tools.camscanner.R;

import dialogs.ShareFormatListener;

import java.io.File;

/** After the export PDF is written: its name and folder, and a button that shares it. */
public class SaveDialog {

    /** The screen's hook on the dialog; it declares nothing the dialog calls. */
    public interface Listener {
    }

    public ShareDetailsActivity activity;
    public Listener listener;
    public AlertDialog dialog;

    public SaveDialog(ShareDetailsActivity activity) {
        this.activity = activity;
    }

    public void show() {
        final File file = new File(activity.selectedPath);
        dialog = new AlertDialog.Builder(activity)
                .setTitle(file.getName())
                .setMessage(file.getParent())
                .setPositiveButton(R.string.share_btn_text,
                        (d, which) -> ShareFormatListener.share(activity, file, "application/pdf"))
                .setNegativeButton(android.R.string.cancel, (d, which) -> d.dismiss())
                .show();
    }
}
