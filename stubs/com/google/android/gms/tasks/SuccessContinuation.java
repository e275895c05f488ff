// Stand-in for com.google.android.gms.tasks (Play services, not served as a plain jar): maps a successful result to the next Task.
package com.google.android.gms.tasks;

public interface SuccessContinuation<TResult, TContinuationResult> {
    Task<TContinuationResult> then(TResult result) throws Exception;
}
