// Stand-in for com.yandex.authsdk (Yandex ID sign-in SDK, an AAR not served as a plain jar): the OAuth token a Yandex sign-in returns.
package com.yandex.authsdk;

public class YandexAuthToken {
    private final String value;
    private final long expiresIn;

    public YandexAuthToken(String value, long expiresIn) {
        this.value = value;
        this.expiresIn = expiresIn;
    }

    public String getValue() {
        return value;
    }

    public long getExpiresIn() {
        return expiresIn;
    }
}
