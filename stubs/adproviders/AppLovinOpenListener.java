/* Stand-in for the ad network helpers (not served here): every request answers "no ad" at once. */
package adproviders;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;
import engine.app.listener.AppFullAdsListener;

public class AppLovinOpenListener implements MaxAdListener {
    public AppLovinOpenListener(AppLovinOpenAdHelper helper, AppFullAdsListener listener, Activity activity, String adId) {
    }
}
