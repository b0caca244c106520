/* Stand-in for Crashlytics' AnalyticsDeferredProxy (Firebase Crashlytics is not served here): there is no analytics connector, so nothing is registered. */
package com.google.firebase.crashlytics;

import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import com.google.firebase.inject.Provider;

public class AnalyticsDeferredProxy {
    /** The analytics connector became available: without analytics there is nothing to attach. */
    public static void a(AnalyticsDeferredProxy proxy, Provider<?> provider) {
    }

    /** The event logger: without analytics, events are dropped. */
    public AnalyticsEventLogger getAnalyticsEventLogger() {
        return (name, params) -> {
        };
    }
}
