// Stand-in for com.android.installreferrer.api (Install Referrer, an AAR not served as a plain jar): the referrer Play recorded at install.
package com.android.installreferrer.api;

import android.os.Bundle;

public class ReferrerDetails {
    private final Bundle bundle;

    public ReferrerDetails(Bundle bundle) {
        this.bundle = bundle;
    }

    public String getInstallReferrer() {
        return bundle.getString("install_referrer");
    }
}
