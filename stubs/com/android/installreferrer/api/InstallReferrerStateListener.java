// Stand-in for com.android.installreferrer.api (Install Referrer, an AAR not served as a plain jar): hears the referrer service connecting.
package com.android.installreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
