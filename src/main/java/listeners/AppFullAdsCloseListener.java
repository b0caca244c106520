/*
 * A callback for when a full-screen ad has been closed.
 */
package listeners;

public interface AppFullAdsCloseListener {
    void onFullAdClosed();
}
