// Stand-in for com.google.android.gms.location (Play services, not served as a plain jar): settings pass only while a stand-in position is set.
package com.google.android.gms.location;

import android.content.Context;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SettingsClient {
    /** Status code Play services uses when the location settings can't be changed. */
    static final int SETTINGS_CHANGE_UNAVAILABLE = 8502;

    public SettingsClient(Context context) {
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        if (FusedLocationProviderClient.getStandInLocation() == null) {
            return Tasks.forException(new ApiException(SETTINGS_CHANGE_UNAVAILABLE, "no location on this host"));
        }
        return Tasks.forResult(new LocationSettingsResponse());
    }
}
