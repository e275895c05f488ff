// Stand-in for com.google.android.play.core.appupdate (Play Core, not served as a plain jar): asks Play for updates and runs their flows.
package com.google.android.play.core.appupdate;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.common.IntentSenderForResultStarter;
import com.google.android.play.core.install.InstallStateUpdatedListener;

public interface AppUpdateManager {
    Task<AppUpdateInfo> getAppUpdateInfo();

    Task<Void> completeUpdate();

    void registerListener(InstallStateUpdatedListener listener);

    void unregisterListener(InstallStateUpdatedListener listener);

    boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, int appUpdateType, IntentSenderForResultStarter starter, int requestCode);
}
