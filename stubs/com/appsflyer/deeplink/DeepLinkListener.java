// Stand-in for com.appsflyer.deeplink (AppsFlyer, an AAR not served as a plain jar): hears deep link lookups.
package com.appsflyer.deeplink;

public interface DeepLinkListener {
    void onDeepLinking(DeepLinkResult result);
}
