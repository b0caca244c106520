package datarequests;

import android.content.Context;

import app.api.ApiController;
import datarequest.DataRequestSender;

/** The push-registration request (type 2); one sender with the engine's other server requests. */
public class DataManager extends ApiController {
    public DataManager(Context context, DataRequestSender.ResponseCallback listener, int requestType) {
        super(context, listener, requestType);
    }
}
