/* Stand-in for Crashlytics' SessionReportingCoordinator (Firebase Crashlytics is not served here): no report is ever sent. */
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;

public class SessionReportingCoordinator {
    /** A report send finished: it counts as sent when the task succeeded. */
    public static boolean b(SessionReportingCoordinator coordinator, Task<?> task) {
        return task.isSuccessful();
    }
}
