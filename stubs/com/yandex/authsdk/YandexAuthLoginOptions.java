// Stand-in for com.yandex.authsdk (Yandex ID sign-in SDK, an AAR not served as a plain jar): the options of one sign-in.
package com.yandex.authsdk;

import com.yandex.authsdk.internal.strategy.LoginType;

public class YandexAuthLoginOptions {
    private final LoginType loginType;

    public YandexAuthLoginOptions(LoginType loginType) {
        this.loginType = loginType;
    }

    public LoginType getLoginType() {
        return loginType;
    }
}
