package com.example.more_tools.fragment;

import android.app.Dialog;
import android.view.View;

/** Kind 8: the feature-gate prompt's close button; the feature does not run. */
public class DialogCloseListener implements View.OnClickListener {
    private final Dialog dialog;

    public DialogCloseListener(int kind, Dialog dialog, Object owner) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
