/* Stand-in for the ad network helpers (not served here): every request answers "no ad" at once. */
package adproviders;

import android.app.Activity;

import com.google.android.gms.ads.FullScreenContentCallback;
import engine.app.listener.AppFullAdsListener;

public class OpenAdFullScreenCallback extends FullScreenContentCallback {
    public OpenAdFullScreenCallback(AdmobOpenAdHelper helper, AppFullAdsListener listener, Activity activity, String adId) {
    }
}
