// Stand-in for com.android.installreferrer.api (Install Referrer, an AAR not served as a plain jar): no Play Store here, so the service is unavailable,
// unless a test hands it the referrer the store recorded at install (installReferrer).
package com.android.installreferrer.api;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

public abstract class InstallReferrerClient {
    public static final class InstallReferrerResponse {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int SERVICE_UNAVAILABLE = 1;
        public static final int FEATURE_NOT_SUPPORTED = 2;
        public static final int DEVELOPER_ERROR = 3;

        private InstallReferrerResponse() {
        }
    }

    /** The referrer the stand-in's store answers with; null (unless a test sets it) answers that the service is unavailable. */
    public static volatile String installReferrer;

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public abstract void startConnection(InstallReferrerStateListener listener);

    public abstract void endConnection();

    public abstract boolean isReady();

    public abstract ReferrerDetails getInstallReferrer() throws RemoteException;

    public static final class Builder {
        private Builder(Context context) {
        }

        public InstallReferrerClient build() {
            return new InstallReferrerClient() {
                @Override
                public void startConnection(InstallReferrerStateListener listener) {
                    listener.onInstallReferrerSetupFinished(
                        installReferrer == null ? InstallReferrerResponse.SERVICE_UNAVAILABLE : InstallReferrerResponse.OK);
                }

                @Override
                public void endConnection() {
                }

                @Override
                public boolean isReady() {
                    return installReferrer != null;
                }

                @Override
                public ReferrerDetails getInstallReferrer() throws RemoteException {
                    String referrer = installReferrer;
                    if (referrer != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("install_referrer", referrer);
                        return new ReferrerDetails(bundle);
                    }
                    throw new IllegalStateException("Service not connected. Please start a connection before using the service.");
                }
            };
        }
    }
}
