package com.tools.camscanner.activity;

import android.content.Intent;
import android.view.View;

/** The home tools bar's "scan" button: opens the scanner camera. */
public final class ScannerClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        v.getContext().startActivity(new Intent(v.getContext(), CustomCameraActivity.class));
    }
}
