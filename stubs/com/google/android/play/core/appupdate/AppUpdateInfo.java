// Stand-in for com.google.android.play.core.appupdate (Play Core, not served as a plain jar): what Play says about an update.
package com.google.android.play.core.appupdate;

public class AppUpdateInfo {
    private final String packageName;
    private final int updateAvailability;
    private final int installStatus;

    public AppUpdateInfo(String packageName, int updateAvailability, int installStatus) {
        this.packageName = packageName;
        this.updateAvailability = updateAvailability;
        this.installStatus = installStatus;
    }

    public String packageName() {
        return packageName;
    }

    public int updateAvailability() {
        return updateAvailability;
    }

    public int installStatus() {
        return installStatus;
    }

    /** Any type of update is allowed while one is offered (the store stand-in offers one only when a test asks). */
    public boolean isUpdateTypeAllowed(int appUpdateType) {
        return updateAvailability == com.google.android.play.core.install.model.UpdateAvailability.UPDATE_AVAILABLE;
    }

    @Override
    public String toString() {
        return "AppUpdateInfo{packageName=" + packageName + ", updateAvailability=" + updateAvailability
                + ", installStatus=" + installStatus + "}";
    }
}
