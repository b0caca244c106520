/* Stand-in for Crashlytics' internal task Utils (Firebase Crashlytics is not served here). */
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class Utils {
    private Utils() {
    }

    /** Hands the finished task's result or failure on to the completion source. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object c(TaskCompletionSource source, Task task) {
        if (task.isSuccessful()) {
            source.trySetResult(task.getResult());
        } else if (task.getException() != null) {
            source.trySetException(task.getException());
        }
        return null;
    }
}
