// Stand-in for com.google.android.gms.tasks (Play services, not served as a plain jar): failure callback of a Task.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
