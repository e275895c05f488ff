// Stand-in for com.google.android.gms.tasks (Play services, not served as a plain jar): completion callback of a Task.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
