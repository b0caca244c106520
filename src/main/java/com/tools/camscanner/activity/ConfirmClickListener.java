package com.tools.camscanner.activity;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;

import com.tools.camscanner.drive.ui.CloudRetrieveActivity;

/**
 * Kind 0: the home tools bar's settings button opens the reader's settings. Kind 1: the backup
 * storage bar's account button signs out of the backup screen.
 */
public final class ConfirmClickListener implements View.OnClickListener {
    public final int kind;

    public ConfirmClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        Context context = v.getContext();
        if (kind == 0) {
            Intent intent = new Intent(context, com.galrifen.documentreaderapp.ui.activity.MainActivity.class);
            intent.putExtra("click_type", "DL_SETTINGS");
            context.startActivity(intent);
            return;
        }
        while (context instanceof ContextWrapper && !(context instanceof CloudRetrieveActivity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof CloudRetrieveActivity) {
            ((CloudRetrieveActivity) context).onLogoutClicked(v);
        }
    }
}
