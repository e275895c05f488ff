// Stand-in for androidx.localbroadcastmanager (an AAR, not served as a jar on Maven Central): the process-local registry of broadcast receivers and their filters.
package androidx.localbroadcastmanager.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public final class LocalBroadcastManager {

    private static LocalBroadcastManager sInstance;

    private final Context mAppContext;
    private final ArrayList<Registration> mRegistrations = new ArrayList<>();

    private static final class Registration {
        final BroadcastReceiver receiver;
        final IntentFilter filter;

        Registration(BroadcastReceiver receiver, IntentFilter filter) {
            this.receiver = receiver;
            this.filter = filter;
        }
    }

    private LocalBroadcastManager(Context context) {
        mAppContext = context;
    }

    public static LocalBroadcastManager getInstance(Context context) {
        synchronized (LocalBroadcastManager.class) {
            if (sInstance == null) sInstance = new LocalBroadcastManager(context.getApplicationContext());
            return sInstance;
        }
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        synchronized (mRegistrations) {
            mRegistrations.add(new Registration(receiver, filter));
        }
    }

    /**
     * Hands the intent to every receiver whose filter matches it, on the main thread after this
     * call returns; false when no receiver matches.
     */
    public boolean sendBroadcast(Intent intent) {
        final ArrayList<BroadcastReceiver> matching = new ArrayList<>();
        synchronized (mRegistrations) {
            for (Registration registration : mRegistrations) {
                int match = registration.filter.match(intent.getAction(), intent.resolveTypeIfNeeded(mAppContext.getContentResolver()),
                        intent.getScheme(), intent.getData(), intent.getCategories(), "LocalBroadcastManager");
                if (match >= 0) matching.add(registration.receiver);
            }
        }
        if (matching.isEmpty()) return false;
        new Handler(Looper.getMainLooper()).post(() -> {
            for (BroadcastReceiver receiver : matching) receiver.onReceive(mAppContext, intent);
        });
        return true;
    }
}
