/* Stand-in for Firebase Remote Config (not served here): no fetch ever brings new values, so every key answers the app's defaults. */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();
    private final Map<String, Object> defaults = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    public Task<Void> setDefaultsAsync(Map<String, ? extends Object> values) {
        defaults.putAll(values);
        return Tasks.forResult(null);
    }

    /** Nothing new is ever fetched, so nothing is activated. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    /** Activation of fetched configs: nothing is ever fetched, so nothing changes. */
    public static Task<Boolean> d(Task<?> fetchedConfigsTask, Task<?> activeConfigsTask) {
        return Tasks.forResult(false);
    }

    /** Activation after a fetch: nothing is ever fetched, so nothing changes. */
    public static Task<Boolean> b(FirebaseRemoteConfig config, Task<?> fetchTask) {
        return Tasks.forResult(false);
    }

    /** Activation once both config tasks are done: nothing is ever fetched, so nothing changes. */
    public static Task<Boolean> h(FirebaseRemoteConfig config, Task<?> activatedTask, Task<?> fetchedTask, Task<?> doneTask) {
        return Tasks.forResult(false);
    }

    public String getString(String key) {
        Object value = defaults.get(key);
        return value == null ? "" : String.valueOf(value);
    }
}
