// Stand-in for com.google.firebase.installations (Firebase, not served as a plain jar): an installation id made on this host, kept for the process.
package com.google.firebase.installations;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.UUID;

public final class FirebaseInstallations {
    private static FirebaseInstallations instance;

    private final String id = UUID.randomUUID().toString();

    private FirebaseInstallations() {
    }

    public static synchronized FirebaseInstallations getInstance() {
        if (instance == null) instance = new FirebaseInstallations();
        return instance;
    }

    public Task<String> getId() {
        return Tasks.forResult(id);
    }
}
