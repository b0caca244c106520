package com.tools.camscanner.activity;

import android.content.DialogInterface;

import com.tools.camscanner.landing.ui.LandingActivity;

/** Leave without saving confirmed (kind 1: LandingActivity): the screen goes back, dropping the unsaved rotation. */
public final class DeleteClickListener implements DialogInterface.OnClickListener {
    public final Object activity;
    public final int kind;

    public DeleteClickListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        LandingActivity.callSuperBackPressed((LandingActivity) activity);
    }
}
