/* Stand-in for the ad network helpers (not served here): every request answers "no ad" at once. */
package adproviders;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.listener.AdLoadCallback;
import datarequest.DataRequestSender;
import engine.app.enginev4.AdsEnum;

public class InhouseBannerCallback implements DataRequestSender.ResponseCallback {
    private final AdLoadCallback callback;

    public InhouseBannerCallback(InhouseAds ads, Activity activity, LinearLayout layout, ViewGroup.LayoutParams params, AdLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        callback.onAdFailed(AdsEnum.ADS_INHOUSE, "no ad");
    }

    @Override
    public void onError(String message) {
        callback.onAdFailed(AdsEnum.ADS_INHOUSE, message);
    }
}
