/*
 * Forwards a click to one of two static handlers on CustomCameraFragment, chosen by the mode fixed
 * at construction: mode 0 calls handleActionClick and any other value calls
 * handleSecondaryActionClick, each receiving the stored fragment and the clicked view.
 */
package com.tools.camscanner.fragment;

import android.view.View;

public final class CameraActionClickHandler implements View.OnClickListener {
    public final int mode;
    public final CustomCameraFragment fragment;
    public CameraActionClickHandler(CustomCameraFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        CustomCameraFragment fragment = this.fragment;
        switch (this.mode) {
            case 0:
                CustomCameraFragment.handleActionClick(fragment, view);
                return;
            default:
                CustomCameraFragment.handleSecondaryActionClick(fragment, view);
                return;
        }
    }
}
