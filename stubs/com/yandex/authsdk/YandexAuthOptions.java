// Stand-in for com.yandex.authsdk (Yandex ID sign-in SDK, an AAR not served as a plain jar): the SDK's settings for one app.
package com.yandex.authsdk;

import android.content.Context;

public class YandexAuthOptions {
    private final Context context;

    public YandexAuthOptions(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
