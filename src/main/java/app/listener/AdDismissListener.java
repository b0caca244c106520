/*
 * A single-method callback that is told when an ad has been dismissed.
 */
package app.listener;

public interface AdDismissListener {
    void onDismissed();
}
