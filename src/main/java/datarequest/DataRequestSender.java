/*
 * Sends form-encoded POST requests to the config server and reports each reply through
 * ResponseCallback. send adds the optional position and posts with the sender's request type.
 * Params.execute copies its non-null report fields in and posts with a type and address the caller
 * picks. Both end in one private post, which sets the type param, runs the HTTP call on a new
 * thread and hands back the body or error message on the main looper.
 */
package datarequest;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.galrifen.documentreaderapp.R;

import app.helper.MoreAppsHelper;
import engine.app.rest.request.DataRequest;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Posts one request to the config server named by the setting engine_server_url and hands the
 * reply (or the failure) to the callback on the main thread. With no address set it fails at once.
 */
public class DataRequestSender {
    /**
     * onResponse gets the whole reply body decoded as UTF-8. onError gets a short message, such as
     * "HTTP 404" or the exception's message.
     */
    public interface ResponseCallback {
        void onResponse(String response);

        void onError(String message);
    }

    /** The report fields; execute sends them. */
    public class Params {
        /**
         * A null field is left out of the request rather than sent.
         */
        public String productId, experimentId, experimentType, bannerId, experimentPurchaseStatus, mediaUrl, pageId,
                purchaseStatus;

        public void execute(int type, String url, DataRequest request) {
            put(request, "product_id", productId);
            put(request, "experiment_id", experimentId);
            put(request, "experiment_type", experimentType);
            put(request, "banner_id", bannerId);
            put(request, "experiment_purchase_status", experimentPurchaseStatus);
            put(request, "media_url", mediaUrl);
            put(request, "page_id", pageId);
            put(request, "purchase_status", purchaseStatus);
            post(type, url, request);
        }

        private void put(DataRequest request, String key, String value) {
            if (value != null) request.params.put(key, value);
        }
    }

    public final Context context;
    public final ResponseCallback callback;
    public final int requestType;
    public final Params params = new Params();
    public final String experimentReportUrl, purchaseReportUrl;
    /**
     * Only send adds position, not Params.execute. Once set, it goes with every later send on this
     * instance.
     */
    public String position;

    public DataRequestSender(Context context, ResponseCallback callback, int requestType) {
        this.context = context;
        this.callback = callback;
        this.requestType = requestType;
        // Both report addresses come from the same string resource. If that resource is empty,
        // send always ends in onError("no server address").
        experimentReportUrl = purchaseReportUrl = context.getString(R.string.engine_server_url);
    }

    public void setPosition(String position) {
        this.position = position;
    }

    /** True when a server address is set and the device is online. */
    public boolean canSend() {
        // send does not call this, so the online check happens only where a caller asks for it.
        return !purchaseReportUrl.isEmpty() && MoreAppsHelper.hasInternetAccess(context);
    }

    public void send(DataRequest request) {
        if (position != null) request.params.put("position", position);
        post(requestType, purchaseReportUrl, request);
    }

    private void post(int type, String url, DataRequest request) {
        // This error is reported synchronously on the caller's thread. Every other outcome arrives
        // later through the main looper.
        if (url.isEmpty()) {
            callback.onError("no server address");
            return;
        }
        // Type is put last, so it replaces any "type" already in the params. The map is changed in
        // place, so a reused request carries this key and position into its next post.
        request.params.put("type", String.valueOf(type));
        Handler main = new Handler(Looper.getMainLooper());
        // Each request gets its own thread so network I/O stays off the main thread. Nothing
        // cancels it, so the callback still runs after the caller has moved on.
        new Thread(() -> {
            try {
                String reply = post(url, request.params);
                main.post(() -> callback.onResponse(reply));
            } catch (Exception e) {
                // String.valueOf turns a null exception message into the text "null".
                main.post(() -> callback.onError(String.valueOf(e.getMessage())));
            }
        }).start();
    }

    private static String post(String address, Map<String, String> params) throws Exception {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // Pairs are joined with & and each key and value is URL-encoded as UTF-8. A space
            // becomes +, so key "page id" with value "a b" gives page+id=a+b, and a null value is
            // sent as the text null.
            if (body.length() > 0) body.append('&');
            body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        // Both timeouts are 10 seconds; hitting either throws, and the failure reaches onError.
        connection.setConnectTimeout(10_000);
        connection.setReadTimeout(10_000);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        // Integer division keeps only the status class. 200 and 204 give 2 and pass; 304 gives 3
        // and 404 gives 4, which throw "HTTP 304" and "HTTP 404".
        if (connection.getResponseCode() / 100 != 2) {
            int code = connection.getResponseCode();
            connection.disconnect();
            throw new Exception("HTTP " + code);
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies in 4 KB chunks; read returns -1 at the end of the stream, which ends the
            // loop.
            for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
            return bytes.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
