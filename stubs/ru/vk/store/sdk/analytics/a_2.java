// Stand-in for the RuStore SDK's analytics entry point (minified, not served on Maven Central): no RuStore app here, so nothing is sent.
package ru.vk.store.sdk.analytics;

import android.content.Context;
import config.SdkConfig;

public final class a_2 {
    private a_2() {
    }

    public static void a(Context context, String packageName, SdkConfig config) {
    }
}
