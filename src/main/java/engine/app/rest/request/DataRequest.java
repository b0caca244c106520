package engine.app.rest.request;

import java.util.LinkedHashMap;
import java.util.Map;

/** The form fields of one request to the config server. */
public class DataRequest {
    public final Map<String, String> params = new LinkedHashMap<>();
}
