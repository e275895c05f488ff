// Stand-in for androidx.appcompat (an AAR, not served as a jar on Maven Central): the app's chosen locales, applied by recreating the live AppCompatActivities.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.core.os.LocaleListCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public abstract class AppCompatDelegate {

    private static LocaleListCompat sApplicationLocales = LocaleListCompat.getEmptyLocaleList();
    private static final ArrayList<WeakReference<Activity>> sActiveActivities = new ArrayList<>();

    AppCompatDelegate() {
    }

    /** The locales set with setApplicationLocales; empty while the app follows the system. */
    public static LocaleListCompat getApplicationLocales() {
        return sApplicationLocales;
    }

    /** Sets the app's locales and recreates the live activities, which take them on in attachBaseContext. */
    public static void setApplicationLocales(LocaleListCompat locales) {
        if (locales.equals(sApplicationLocales)) return;
        sApplicationLocales = locales;
        for (Activity activity : liveActivities()) activity.recreate();
    }

    static synchronized void addActiveActivity(Activity activity) {
        sActiveActivities.add(new WeakReference<>(activity));
    }

    static synchronized void removeActiveActivity(Activity activity) {
        for (Iterator<WeakReference<Activity>> it = sActiveActivities.iterator(); it.hasNext(); ) {
            Activity a = it.next().get();
            if (a == null || a == activity) it.remove();
        }
    }

    private static synchronized ArrayList<Activity> liveActivities() {
        ArrayList<Activity> live = new ArrayList<>();
        for (WeakReference<Activity> ref : sActiveActivities) {
            Activity a = ref.get();
            if (a != null && !a.isFinishing() && !a.isDestroyed()) live.add(a);
        }
        return live;
    }
}
