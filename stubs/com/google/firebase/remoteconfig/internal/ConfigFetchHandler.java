/* Stand-in for Remote Config's ConfigFetchHandler (Firebase Remote Config is not served here): nothing is fetched. */
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ConfigFetchHandler {
    public static class FetchResponse {
    }

    /** The fetched configs were stored: the fetch answers its response. */
    public static Task<FetchResponse> c(FetchResponse response, ConfigContainer container) {
        return Tasks.forResult(response);
    }
}
