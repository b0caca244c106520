/*
 * A single-method callback that is told when a displayed ad has closed.
 */
package app.listener;

public interface AdCloseCallback {
    void onAdClosed();
}
