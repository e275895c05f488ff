// Stand-in for com.yandex.mapkit (Yandex MapKit, an AAR not served as a plain jar): keeps the API key; there are no tiles to download.
package com.yandex.mapkit;

import android.content.Context;

public final class MapKitFactory {
    private static volatile String apiKey;

    private MapKitFactory() {
    }

    public static void setApiKey(String key) {
        apiKey = key;
    }

    public static void initializeBackgroundDownload(Context context, Object listener) {
        if (apiKey == null) throw new AssertionError("MapKitFactory.setApiKey() must be called before initialization");
    }
}
