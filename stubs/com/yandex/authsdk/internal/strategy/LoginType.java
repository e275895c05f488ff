// Stand-in for com.yandex.authsdk (Yandex ID sign-in SDK, an AAR not served as a plain jar): how the Yandex sign-in screen is opened.
package com.yandex.authsdk.internal.strategy;

public enum LoginType {
    NATIVE,
    CHROME_TAB,
    WEBVIEW
}
