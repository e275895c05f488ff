// Stand-in for com.google.android.play.core.install (Play Core, not served as a plain jar): hears install progress.
package com.google.android.play.core.install;

public interface InstallStateUpdatedListener {
    void onStateUpdate(InstallState state);
}
