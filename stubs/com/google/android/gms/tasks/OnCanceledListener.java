// Stand-in for com.google.android.gms.tasks (Play services, not served as a plain jar): cancel callback of a Task.
package com.google.android.gms.tasks;

public interface OnCanceledListener {
    void onCanceled();
}
