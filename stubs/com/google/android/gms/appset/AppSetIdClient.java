// Stand-in for com.google.android.gms.appset (Play services, not served as a plain jar): reads the app set id.
package com.google.android.gms.appset;

import com.google.android.gms.tasks.Task;

public interface AppSetIdClient {
    Task<AppSetIdInfo> getAppSetIdInfo();
}
