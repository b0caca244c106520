/*
 * Routes a view click to CustomCameraFragment: mode 0 calls handleViewClick and any other mode
 * calls handleSecondaryViewClick, each with the stored fragment and the clicked view; the mode is
 * fixed at construction.
 */
package com.tools.camscanner.fragment;

import android.view.View;

public final class CameraViewClickHandler implements View.OnClickListener {
    public final int mode;
    public final CustomCameraFragment fragment;
    public CameraViewClickHandler(CustomCameraFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        CustomCameraFragment fragment = this.fragment;
        switch (this.mode) {
            case 0:
                CustomCameraFragment.handleViewClick(fragment, view);
                return;
            default:
                CustomCameraFragment.handleSecondaryViewClick(fragment, view);
                return;
        }
    }
}
