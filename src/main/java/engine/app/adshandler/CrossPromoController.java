/*
 * Builds a fresh request whose refresh param is the text "true" or "false" and hands it to
 * DataRequestSender. The sender posts it in the background and answers through the given callback
 * on the main thread.
 */
package engine.app.adshandler;

import android.app.Activity;

import datarequest.DataRequestSender;
import engine.app.rest.request.DataRequest;

/** Asks the config server for the cross-promotion data (request type 10). */
public class CrossPromoController {
    private final Activity activity;

    public CrossPromoController(Activity activity) {
        this.activity = activity;
    }

    public void loadPromoData(boolean refresh, DataRequestSender.ResponseCallback callback) {
        DataRequest request = new DataRequest();
        request.params.put("refresh", String.valueOf(refresh));
        new DataRequestSender(activity, callback, 10).send(request);
    }
}
