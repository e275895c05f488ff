// Stand-in for com.appsflyer (AppsFlyer, an AAR not served as a plain jar): keeps its settings in memory; nothing is sent and no deep link arrives.
package com.appsflyer;

import android.content.Context;
import com.appsflyer.deeplink.DeepLinkListener;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private String devKey;
    private String[] oneLinkCustomDomains = new String[0];
    private boolean debugLog;
    private String hostPrefix;
    private String hostName;
    private DeepLinkListener deepLinkListener;
    private AppsFlyerConversionListener conversionListener;
    private boolean started;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public synchronized void setOneLinkCustomDomain(String... domains) {
        oneLinkCustomDomains = domains.clone();
    }

    public synchronized void setDebugLog(boolean enabled) {
        debugLog = enabled;
    }

    public synchronized void subscribeForDeepLink(DeepLinkListener listener) {
        deepLinkListener = listener;
    }

    public synchronized void setHost(String hostPrefix, String hostName) {
        this.hostPrefix = hostPrefix;
        this.hostName = hostName;
    }

    public synchronized AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.devKey = devKey;
        this.conversionListener = listener;
        return this;
    }

    /**
     * This installation's AppsFlyer id: made once and kept in the app's preferences.
     */
    public synchronized String getAppsFlyerUID(Context context) {
        android.content.SharedPreferences preferences =
                context.getSharedPreferences("appsflyer-data", Context.MODE_PRIVATE);
        String uid = preferences.getString("AF_INSTALLATION", null);
        if (uid == null) {
            uid = System.currentTimeMillis() + "-" + Math.abs(new java.util.Random().nextLong());
            preferences.edit().putString("AF_INSTALLATION", uid).apply();
        }
        return uid;
    }

    /**
     * Marks the session as started; the stand-in reports nothing.
     */
    public synchronized void start(Context context) {
        started = true;
    }
}
