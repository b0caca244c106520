/*
 * Stores the master-config reply string on the shared EngineController just as it came. A failed
 * request is only logged and leaves the last stored reply in place.
 */
package engine.app.adshandler;

import android.util.Log;

import datarequest.DataRequestSender;

/** Keeps the master-config reply on the controller. */
public class MasterResponseListener implements DataRequestSender.ResponseCallback {
    public final EngineController controller;

    public MasterResponseListener(EngineController controller) {
        this.controller = controller;
    }

    @Override
    public void onResponse(String response) {
        controller.masterResponse = response;
    }

    @Override
    public void onError(String message) {
        Log.d("MasterResponseListener", "master request failed " + message);
    }
}
