/*
 * Both kinds dismiss the dialog first. Kind 2 then empties and removes the document folder, posts
 * a refresh and finishes. Every other kind hands the back press to LandingActivity.
 */
package com.tools.camscanner.activity;

import android.content.DialogInterface;

import com.tools.camscanner.landing.ui.LandingActivity;
import com.tools.camscanner.newscan.ui.FileViewActivity;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

import events.RefreshEvent;

/**
 * A confirm button. Kind 1 (LandingActivity): leave without saving, dropping the unsaved rotation.
 * Kind 2 (FileViewActivity): delete the opened document, its folder with its pages, and close it.
 */
public final class DeleteClickListener implements DialogInterface.OnClickListener {
    /**
     * Cast by kind: FileViewActivity for kind 2, LandingActivity for any other value.
     */
    public final Object activity;
    public final int kind;

    public DeleteClickListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (kind == 2) {
            FileViewActivity fileViewActivity = (FileViewActivity) activity;
            File folder = new File(fileViewActivity.currentPath);
            // listFiles returns null when the path is not a readable folder, and then only the
            // folder delete runs.
            File[] pages = folder.listFiles();
            if (pages != null) {
                for (File page : pages) {
                    page.delete();
                }
            }
            // File.delete removes only an empty directory, which is why the pages are deleted
            // before it.
            folder.delete();
            // Posted sticky, so a screen that registers after this still receives the refresh.
            EventBus.getDefault().postSticky(new RefreshEvent());
            fileViewActivity.finish();
            return;
        }
        LandingActivity.callSuperBackPressed((LandingActivity) activity);
    }
}
