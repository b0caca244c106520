/*
 * Passes a callback result to CustomCameraFragment as a Boolean: mode 0 returns
 * handleBooleanResult's value and any other mode returns handleSecondaryBooleanResult's, both for
 * the stored fragment. A non-Boolean argument fails the cast with ClassCastException.
 */
package com.tools.camscanner.fragment;

import callback.ResultCallback;

public final class CameraBooleanCallback implements ResultCallback {
    public final int mode;
    public final CustomCameraFragment fragment;
    public CameraBooleanCallback(CustomCameraFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        CustomCameraFragment fragment = this.fragment;
        Boolean bool = (Boolean) value;
        switch (this.mode) {
            case 0:
                return CustomCameraFragment.handleBooleanResult(fragment, bool);
            default:
                return CustomCameraFragment.handleSecondaryBooleanResult(fragment, bool);
        }
    }
}
