/*
 * Dismisses the dialog on any click; kind 8 also restarts the app from its launch screen in a
 * fresh task.
 */
package com.example.more_tools.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

/** Buttons of the premium page's "upgraded" dialog: 5 closes it, 8 closes it and starts the app again. */
public class DialogClickListener implements View.OnClickListener {
    private final int kind;
    private final Dialog dialog;
    private final Activity activity;

    public DialogClickListener(int kind, Dialog dialog, Activity activity) {
        this.kind = kind;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (kind == 8) {
            Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
            if (launch != null) {
                // The two flags drop the existing task, so the app starts again on a single fresh
                // stack.
                launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(launch);
            }
            // Runs even without a launch intent, closing this activity and those below it in its
            // task.
            activity.finishAffinity();
        }
    }
}
