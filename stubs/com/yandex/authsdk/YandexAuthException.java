// Stand-in for com.yandex.authsdk (Yandex ID sign-in SDK, an AAR not served as a plain jar): a refused or failed Yandex sign-in.
package com.yandex.authsdk;

public class YandexAuthException extends Exception {
    public YandexAuthException(String error) {
        super(error);
    }
}
