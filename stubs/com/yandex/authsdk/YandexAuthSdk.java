// Stand-in for com.yandex.authsdk (Yandex ID sign-in SDK, an AAR not served as a plain jar): opens the Yandex sign-in
// screen and reads its answer. There is no Yandex here: every sign-in is refused unless a test sets testToken.
package com.yandex.authsdk;

import android.content.Context;
import android.content.Intent;

public class YandexAuthSdk {
    /** The token a test lets the stand-in hand out; null refuses every sign-in. */
    public static volatile YandexAuthToken testToken;

    private final Context context;
    private final YandexAuthOptions options;

    public YandexAuthSdk(Context context, YandexAuthOptions options) {
        this.context = context;
        this.options = options;
    }

    public Intent createLoginIntent(YandexAuthLoginOptions loginOptions) {
        return new Intent("com.yandex.auth.action.YA_SDK_LOGIN");
    }

    public YandexAuthToken extractToken(int resultCode, Intent data) throws YandexAuthException {
        if (testToken == null) {
            throw new YandexAuthException("access_denied");
        }
        return testToken;
    }
}
