// Stand-in for com.google.firebase.messaging (Firebase, not served as a plain jar): the push service. No push server exists
// here: a message arrives only when a test hands it to deliver(), which starts the app's service that the manifest registers
// for MESSAGING_EVENT, as Google Play services would, and gives it the message's intent.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    /** A message's intent (its bundle as extras) is handed to onMessageReceived; the service then stops. */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_MESSAGING_EVENT.equals(intent.getAction()) && intent.getExtras() != null) {
            onMessageReceived(new RemoteMessage(intent.getExtras()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Delivers message to the app's messaging service: the one service of the app's manifest whose intent filter takes
     * MESSAGING_EVENT. It is created on the application's context, started with the message's intent and destroyed.
     */
    public static void deliver(Context context, RemoteMessage message) throws ReflectiveOperationException {
        Intent intent = new Intent(ACTION_MESSAGING_EVENT).setPackage(context.getPackageName()).putExtras(message.toBundle());
        ResolveInfo info = context.getPackageManager().resolveService(intent, 0);
        if (info == null || info.serviceInfo == null) {
            throw new IllegalStateException("the manifest registers no service for " + ACTION_MESSAGING_EVENT);
        }
        FirebaseMessagingService service = (FirebaseMessagingService) Class.forName(info.serviceInfo.name).getDeclaredConstructor().newInstance();
        service.attachBaseContext(context.getApplicationContext());
        service.onCreate();
        service.onStartCommand(intent.setClassName(context.getPackageName(), info.serviceInfo.name), 0, 1);
        service.onDestroy();
    }
}
