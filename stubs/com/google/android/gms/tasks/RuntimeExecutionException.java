// Stand-in for com.google.android.gms.tasks (Play services, not served as a plain jar): thrown by getResult of a failed Task.
package com.google.android.gms.tasks;

public class RuntimeExecutionException extends RuntimeException {
    public RuntimeExecutionException(Throwable cause) {
        super(cause);
    }
}
