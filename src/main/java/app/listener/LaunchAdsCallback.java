/*
 * A single-method callback asked to show a full-screen ad when the app launches.
 */
package app.listener;

public interface LaunchAdsCallback {
    void showFullAdsOnLaunch();
}
