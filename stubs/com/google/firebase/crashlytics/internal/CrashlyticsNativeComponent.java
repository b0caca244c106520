/* Stand-in for Crashlytics' native component type (Firebase Crashlytics is not served here). */
package com.google.firebase.crashlytics.internal;

public interface CrashlyticsNativeComponent {
}
