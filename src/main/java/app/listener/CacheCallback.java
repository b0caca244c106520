/*
 * A single-method callback with no arguments, run once its work is done.
 */
package app.listener;

public interface CacheCallback {
    void onDone();
}
