// Stand-in for com.appsflyer.deeplink (AppsFlyer, an AAR not served as a plain jar): the values a deep link carries.
package com.appsflyer.deeplink;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class DeepLink {
    private final Map<String, String> values;

    public DeepLink(Map<String, String> values) {
        this.values = Collections.unmodifiableMap(new HashMap<>(values));
    }

    public String getDeepLinkValue() {
        return values.get("deep_link_value");
    }

    public String getStringValue(String key) {
        return values.get(key);
    }
}
