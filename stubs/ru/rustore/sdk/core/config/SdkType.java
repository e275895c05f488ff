// Stand-in for ru.rustore.sdk.core.config (RuStore SDK, not served on Maven Central): which language binding calls the SDK.
package ru.rustore.sdk.core.config;

public enum SdkType {
    KOTLIN,
    JAVA;

    /** The type's name as the SDK reports it. */
    public String a() {
        return name();
    }
}
