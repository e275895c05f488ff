// Stand-in for com.google.firebase.remoteconfig (Firebase, not served on Maven Central): one config value and where it came from.
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigValue {
    /** No default and no fetched value: the static zero value. */
    int VALUE_SOURCE_STATIC = 0;
    int VALUE_SOURCE_DEFAULT = 1;
    int VALUE_SOURCE_REMOTE = 2;

    String asString();

    long asLong();

    boolean asBoolean();

    int getSource();
}
