// Stand-in for com.google.android.gms.tasks (Play services, not served as a plain jar): maps a finished Task to a value.
package com.google.android.gms.tasks;

public interface Continuation<TResult, TContinuationResult> {
    TContinuationResult then(Task<TResult> task) throws Exception;
}
