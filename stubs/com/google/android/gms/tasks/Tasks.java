// Stand-in for com.google.android.gms.tasks (Play services, not served as a plain jar): ready-made and executor-run Tasks.
package com.google.android.gms.tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class Tasks {
    private Tasks() {
    }

    public static <TResult> Task<TResult> forResult(TResult result) {
        TaskImpl<TResult> task = new TaskImpl<>();
        task.complete(result, null, false);
        return task;
    }

    public static <TResult> Task<TResult> forException(Exception e) {
        TaskImpl<TResult> task = new TaskImpl<>();
        task.complete(null, e, false);
        return task;
    }

    public static <TResult> Task<TResult> call(Executor executor, Callable<TResult> callable) {
        TaskImpl<TResult> task = new TaskImpl<>();
        // A null callable fails the task here, while the library's Tasks.call throws at once.
        executor.execute(() -> {
            try {
                task.complete(callable.call(), null, false);
            } catch (Exception e) {
                task.complete(null, e, false);
            }
        });
        return task;
    }
}
