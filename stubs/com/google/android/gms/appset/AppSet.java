// Stand-in for com.google.android.gms.appset (Play services, not served as a plain jar): no Play services here, so the id lookup fails.
package com.google.android.gms.appset;

import android.content.Context;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Tasks;

public final class AppSet {
    private AppSet() {
    }

    public static AppSetIdClient getClient(Context context) {
        return () -> Tasks.forException(new ApiException(ConnectionResult.SERVICE_MISSING, "Google Play services not available"));
    }
}
