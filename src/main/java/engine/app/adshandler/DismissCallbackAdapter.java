/*
 * Passes a dismiss event on to a close callback: onDismissed calls onAdClosed, and does nothing
 * when the adapter was built with a null callback.
 */
package engine.app.adshandler;

import app.listener.AdCloseCallback;
import app.listener.AdDismissListener;

public final class DismissCallbackAdapter implements AdDismissListener {
    public final AdCloseCallback closeCallback;

    public DismissCallbackAdapter(AdCloseCallback closeCallback) {
        this.closeCallback = closeCallback;
    }

    @Override
    public void onDismissed() {
        if (closeCallback != null) closeCallback.onAdClosed();
    }
}
