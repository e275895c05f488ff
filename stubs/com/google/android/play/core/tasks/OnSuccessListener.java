// Stand-in for com.google.android.play.core.tasks (Play Core, not served as a plain jar): success callback of a Play Core task.
package com.google.android.play.core.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
