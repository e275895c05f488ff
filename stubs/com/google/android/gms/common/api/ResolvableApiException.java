// Stand-in for com.google.android.gms.common.api (Play services, not served as a plain jar): a failure the user can resolve through an intent.
package com.google.android.gms.common.api;

import android.app.PendingIntent;

public class ResolvableApiException extends ApiException {
    private final PendingIntent resolution;

    public ResolvableApiException(int statusCode, String statusMessage, PendingIntent resolution) {
        super(statusCode, statusMessage);
        this.resolution = resolution;
    }

    public PendingIntent getResolution() {
        return resolution;
    }
}
