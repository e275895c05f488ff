// Stand-in for the RuStore SDK's analytics config (minified package `config`, not served on Maven Central): the SDK type it reports.
package config;

public final class SdkConfig {
    public final String sdkType;

    public SdkConfig(String sdkType) {
        this.sdkType = sdkType;
    }
}
