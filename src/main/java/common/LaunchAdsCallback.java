package common;

import listeners.AppFullAdsCloseListener;

/** The splash's side of the launch full ad: told when the ad has closed or none was shown. */
public interface LaunchAdsCallback extends AppFullAdsCloseListener {
}
