package app.report;

import android.util.Log;

import datarequest.DataRequestSender;

/** Logs the server's answer to a purchase or experiment report. */
public class ReportCallback implements DataRequestSender.ResponseCallback {
    @Override
    public void onResponse(String response) {
        Log.d("ReportCallback", "report sent " + response);
    }

    @Override
    public void onError(String message) {
        Log.d("ReportCallback", "report not sent " + message);
    }
}
