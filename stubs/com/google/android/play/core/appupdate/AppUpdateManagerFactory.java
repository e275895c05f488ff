// Stand-in for com.google.android.play.core.appupdate (Play Core, not served as a plain jar): no Play Store here, so there is no update
// unless a test offers one (offerUpdate); its flow then "downloads" at once, and completeUpdate records the install (updateInstalled).
package com.google.android.play.core.appupdate;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import com.google.android.play.core.install.InstallState;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.common.IntentSenderForResultStarter;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import java.util.ArrayList;
import java.util.List;

public final class AppUpdateManagerFactory {
    private static volatile boolean updateOffered;
    private static volatile boolean updateInstalled;
    // The store is one service for the whole device: every manager sees the same download and listeners.
    private static volatile boolean downloaded;
    private static final List<InstallStateUpdatedListener> listeners = new ArrayList<>();

    private AppUpdateManagerFactory() {
    }

    /** A test's call: the store offers a newer version of the app from now on. */
    public static void offerUpdate() {
        updateOffered = true;
    }

    /** Whether the app asked the store to install the downloaded update. */
    public static boolean updateInstalled() {
        return updateInstalled;
    }

    public static AppUpdateManager create(Context context) {
        return new NoUpdateManager(context);
    }

    private static final class NoUpdateManager implements AppUpdateManager {
        private final String packageName;

        private final Context context;

        NoUpdateManager(Context context) {
            this.packageName = context.getPackageName();
            this.context = context.getApplicationContext();
        }

        @Override
        public Task<AppUpdateInfo> getAppUpdateInfo() {
            if (updateOffered) {
                return Tasks.forResult(new AppUpdateInfo(packageName, UpdateAvailability.UPDATE_AVAILABLE, downloaded ? InstallStatus.DOWNLOADED : InstallStatus.UNKNOWN));
            }
            return Tasks.forResult(new AppUpdateInfo(packageName, UpdateAvailability.UPDATE_NOT_AVAILABLE, InstallStatus.UNKNOWN));
        }

        @Override
        public Task<Void> completeUpdate() {
            if (downloaded) {
                updateInstalled = true;
                return Tasks.forResult(null);
            }
            return Tasks.forException(new IllegalStateException("No downloaded update to install"));
        }

        @Override
        public void registerListener(InstallStateUpdatedListener listener) {
            synchronized (listeners) {
                listeners.add(listener);
            }
        }

        @Override
        public void unregisterListener(InstallStateUpdatedListener listener) {
            synchronized (listeners) {
                listeners.remove(listener);
            }
        }

        @Override
        public boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, int appUpdateType, IntentSenderForResultStarter starter, int requestCode) {
            if (!appUpdateInfo.isUpdateTypeAllowed(appUpdateType)) {
                return false;
            }
            // The store's consent screen is started through the caller; the customer agrees and the download finishes at once.
            PendingIntent consent = PendingIntent.getActivity(context, requestCode, new Intent("com.google.android.play.core.UPDATE").setPackage(packageName), PendingIntent.FLAG_IMMUTABLE);
            try {
                starter.startIntentSenderForResult(consent.getIntentSender(), requestCode, null, 0, 0, 0, null);
            } catch (android.content.IntentSender.SendIntentException e) {
                return false;
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                downloaded = true;
                List<InstallStateUpdatedListener> current;
                synchronized (listeners) {
                    current = new ArrayList<>(listeners);
                }
                for (InstallStateUpdatedListener listener : current) {
                    listener.onStateUpdate(new InstallState(InstallStatus.DOWNLOADED, 1, 1));
                }
            });
            return true;
        }
    }
}
