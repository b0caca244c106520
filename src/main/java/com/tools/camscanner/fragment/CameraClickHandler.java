/*
 * Routes a view click to CustomCameraFragment: mode 0, fixed at construction, calls
 * handleCameraClick and any other mode calls handleCameraSecondaryClick, both with the stored
 * fragment and the clicked view.
 */
package com.tools.camscanner.fragment;

import android.view.View;

public final class CameraClickHandler implements View.OnClickListener {
    public final int mode;
    public final CustomCameraFragment fragment;
    public CameraClickHandler(CustomCameraFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        CustomCameraFragment fragment = this.fragment;
        switch (this.mode) {
            case 0:
                CustomCameraFragment.handleCameraClick(fragment, view);
                return;
            default:
                CustomCameraFragment.handleCameraSecondaryClick(fragment, view);
                return;
        }
    }
}
