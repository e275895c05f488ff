// Stand-in for com.google.firebase.remoteconfig (Firebase, not served on Maven Central): settings and fetches of an app with no config server, so a fetch activates nothing new.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private long lastFetchMillis = -1L;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public synchronized FirebaseRemoteConfigSettings getConfigSettings() {
        return settings;
    }

    /**
     * Fetches unless the last fetch is younger than the minimum interval, then activates; there is
     * no server, so no fetched values ever differ from the active ones and the result is false.
     */
    public synchronized Task<Boolean> fetchAndActivate() {
        long now = System.currentTimeMillis();
        if (lastFetchMillis < 0 || now - lastFetchMillis >= settings.getMinimumFetchIntervalInSeconds() * 1000L) {
            lastFetchMillis = now;
        }
        return Tasks.forResult(false);
    }

    /**
     * The value of key. No server ever activates a value and no defaults are set, so every key
     * reads as the static value: "", 0 and false.
     */
    public FirebaseRemoteConfigValue getValue(String key) {
        return STATIC_VALUE;
    }

    private static final FirebaseRemoteConfigValue STATIC_VALUE = new FirebaseRemoteConfigValue() {
        @Override
        public String asString() {
            return "";
        }

        @Override
        public long asLong() {
            return 0L;
        }

        @Override
        public boolean asBoolean() {
            return false;
        }

        @Override
        public int getSource() {
            return VALUE_SOURCE_STATIC;
        }
    };
}
