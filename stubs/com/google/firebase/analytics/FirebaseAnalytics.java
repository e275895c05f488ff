// Stand-in for com.google.firebase.analytics (Firebase, not served as a plain jar): accepts events and user data and keeps them in memory; nothing is sent.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private final List<Pair<String, Bundle>> events = new ArrayList<>();
    private final Map<String, String> userProperties = new HashMap<>();
    private String userId;
    private String appInstanceId = UUID.randomUUID().toString();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public synchronized void logEvent(String name, Bundle params) {
        // Any event name is kept here, while Firebase logs invalid names as errors and drops those
        // events.
        events.add(new Pair<>(name, params == null ? new Bundle() : new Bundle(params)));
    }

    public synchronized void setUserId(String id) {
        userId = id;
    }

    public synchronized void setUserProperty(String name, String value) {
        if (value == null) userProperties.remove(name);
        else userProperties.put(name, value);
    }

    public synchronized Task<String> getAppInstanceId() {
        return Tasks.forResult(appInstanceId);
    }

    public synchronized void resetAnalyticsData() {
        events.clear();
        userProperties.clear();
        userId = null;
        appInstanceId = UUID.randomUUID().toString();
    }

    /** The events accepted so far, oldest first. */
    public synchronized List<Pair<String, Bundle>> getLoggedEvents() {
        return Collections.unmodifiableList(new ArrayList<>(events));
    }

    /**
     * This getter and getUserProperties are test additions, since Firebase's class cannot read the
     * user id or properties back.
     */
    public synchronized String getUserId() {
        return userId;
    }

    public synchronized Map<String, String> getUserProperties() {
        return Collections.unmodifiableMap(new HashMap<>(userProperties));
    }
}
