// Stand-in for com.google.android.play.core.tasks (Play Core, not served as a plain jar): failure callback of a Play Core task.
package com.google.android.play.core.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
