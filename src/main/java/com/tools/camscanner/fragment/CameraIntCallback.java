/*
 * Unboxes the argument to an int for handleIntResult and returns its result; a null argument
 * throws NullPointerException and a non-Integer one ClassCastException.
 */
package com.tools.camscanner.fragment;

import callback.ResultCallback;

public final class CameraIntCallback implements ResultCallback {
    public final CustomCameraFragment fragment;
    public CameraIntCallback(CustomCameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        int intValue = ((Integer) value).intValue();
        return CustomCameraFragment.handleIntResult(this.fragment, intValue);
    }
}
