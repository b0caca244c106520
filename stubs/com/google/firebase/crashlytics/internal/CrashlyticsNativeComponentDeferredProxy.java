/* Stand-in for Crashlytics' CrashlyticsNativeComponentDeferredProxy (Firebase Crashlytics is not served here): keeps the native component once it is available. */
package com.google.firebase.crashlytics.internal;

import com.google.firebase.inject.Provider;

public class CrashlyticsNativeComponentDeferredProxy {
    public CrashlyticsNativeComponent component;

    /** The native component became available. */
    public static void b(CrashlyticsNativeComponentDeferredProxy proxy, Provider<CrashlyticsNativeComponent> provider) {
        proxy.component = provider.get();
    }
}
