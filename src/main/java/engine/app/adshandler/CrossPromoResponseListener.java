/*
 * Parses the banner request's JSON reply with Gson and, when that gives an array, replaces the
 * shared Slave.Cross_Promotional_Banner_List with it. Failures and request errors are only logged,
 * so the previous banners stay.
 */
package engine.app.adshandler;

import android.util.Log;

import com.google.gson.Gson;

import java.util.Arrays;

import datarequest.DataRequestSender;
import engine.app.server.v2.CrossPromotionalBannerResponse;
import engine.app.server.v2.Slave;

/** Fills the cross-promotion banner list from the server's reply (a JSON array of banners). */
public class CrossPromoResponseListener implements DataRequestSender.ResponseCallback {
    public final EngineController controller;

    public CrossPromoResponseListener(EngineController controller) {
        this.controller = controller;
    }

    @Override
    public void onResponse(String response) {
        try {
            // Gson returns null for an empty reply. A malformed reply throws a
            // JsonSyntaxException, which is a RuntimeException and is caught below.
            CrossPromotionalBannerResponse[] banners = new Gson().fromJson(response, CrossPromotionalBannerResponse[].class);
            if (banners != null) {
                // Clearing first makes each good reply replace the list rather than add to it.
                Slave.Cross_Promotional_Banner_List.clear();
                Slave.Cross_Promotional_Banner_List.addAll(Arrays.asList(banners));
            }
        } catch (RuntimeException e) {
            Log.d("CrossPromoResponse", "unreadable cross promotion reply", e);
        }
    }

    @Override
    public void onError(String message) {
        Log.d("CrossPromoResponse", "cross promotion request failed " + message);
    }
}
