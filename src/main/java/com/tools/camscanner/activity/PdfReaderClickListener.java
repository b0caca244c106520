package com.tools.camscanner.activity;

import android.content.Intent;
import android.view.View;

import com.galrifen.documentreaderapp.ui.activity.MainActivity;

/** The home tools bar's "PDF reader" button: opens the document reader's home. */
public final class PdfReaderClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        v.getContext().startActivity(new Intent(v.getContext(), MainActivity.class));
    }
}
