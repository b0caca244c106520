/*
 * Answers DataRequestSender's two outcomes by writing a debug log line under the CacheCallback
 * tag; nothing is stored.
 */
package callbacks;

import android.util.Log;

import datarequest.DataRequestSender;

/** Logs how a cross-promotion data request ended. */
public class CacheCallback implements DataRequestSender.ResponseCallback {
    @Override
    public void onResponse(String response) {
        Log.d("CacheCallback", "promo data " + response);
    }

    @Override
    public void onError(String message) {
        // Errors are logged, never rethrown.
        Log.d("CacheCallback", "no promo data " + message);
    }
}
