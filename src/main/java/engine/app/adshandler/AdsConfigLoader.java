package engine.app.adshandler;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import app.listener.LaunchAdsCallback;
import datarequest.DataRequestSender;
import engine.app.rest.request.DataRequest;
import engine.app.rest.rest_utils.RestUtils;
import engine.app.server.v2.DataHubConstant;
import engine.app.server.v2.DataHubPreference;

/**
 * Loads the ads config from the config server (the master request, type 1) into DataHubPreference.
 * When there is no server address or the request fails, what is stored stays; the listener is told
 * either way, so the splash goes on.
 */
public class AdsConfigLoader {
    public final Context context;
    public final DataHubPreference preference;

    public AdsConfigLoader(Activity activity) {
        this.context = activity;
        this.preference = new DataHubPreference(activity);
    }

    /** With refresh false a stored config answers at once; otherwise the server is asked first. */
    public void load(boolean refresh, LaunchAdsCallback listener) {
        if (!refresh && !preference.getAdsResponse().equalsIgnoreCase(DataHubConstant.KEY_NA)) {
            listener.showFullAdsOnLaunch();
            return;
        }
        new DataRequestSender(context, new DataRequestSender.ResponseCallback() {
            @Override
            public void onResponse(String response) {
                preference.setAdsResponse(response);
                preference.setAppVersion(RestUtils.getVersion(context));
                listener.showFullAdsOnLaunch();
            }

            @Override
            public void onError(String message) {
                Log.d("AdsConfigLoader", "ads config not loaded: " + message);
                listener.showFullAdsOnLaunch();
            }
        }, 1).send(new DataRequest());
    }
}
