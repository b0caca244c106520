package app.api;

import android.content.Context;

import app.helper.MoreAppsHelper;
import com.galrifen.documentreaderapp.R;
import datarequest.DataRequestSender;
import engine.app.rest.request.DataRequest;

/** The master-config (type 1) and cross-promotion (type 10) requests to the server named by engine_server_url. */
public class ApiController {
    public class Client {
        public String gcmId;

        /** Sends the request with the push token, when one is set. */
        public void execute(int type, String url, DataRequest request) {
            if (gcmId != null) request.params.put("gcm_id", gcmId);
            sendRequest(type, url, request);
        }

        public void sendRequest(int type, String url, DataRequest request) {
            sender.params.execute(type, url, request);
        }
    }

    private final Context context;
    private final DataRequestSender sender;
    public final int requestType;
    public final String masterUrl, crossPromoUrl, requestUrl;
    public final Client apiClient = new Client();

    public ApiController(Context context, DataRequestSender.ResponseCallback listener, int requestType) {
        this.context = context;
        this.requestType = requestType;
        sender = new DataRequestSender(context, listener, requestType);
        masterUrl = crossPromoUrl = requestUrl = context.getString(R.string.engine_server_url);
    }

    /** True when a server address is set and the device is online. */
    public boolean canRequest() {
        return !masterUrl.isEmpty() && MoreAppsHelper.hasInternetAccess(context);
    }
}
