/* Stand-in for Crashlytics' internal task Utils (Firebase Crashlytics is not served here). */
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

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

    /** Calls the task source and hands its outcome on to the completion source (callTask's body). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void e(Callable callable, Executor executor, TaskCompletionSource source) {
        try {
            ((Task) callable.call()).continueWith(executor, task -> c(source, (Task) task));
        } catch (Exception e) {
            source.setException(e);
        }
    }

    /** Counts the latch down once the task is done (awaitEvenIfOnMainThread's continuation). */
    public static Object b(CountDownLatch latch, Task task) {
        latch.countDown();
        return null;
    }
}
