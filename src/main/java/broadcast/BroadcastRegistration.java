/*
 * Shares one Android broadcast receiver among a set of listeners. updateRegistration registers a
 * RegistrationReceiver with the filter while registered is set or any listener is present, and
 * unregisters it once neither holds. onReceive(Object) hands data to each listener.
 */
package broadcast;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.HashSet;

import dispatch.Dispatcher;

public abstract class BroadcastRegistration {

    public final Dispatcher dispatcher;
    public final IntentFilter filter;
    public final Context context;
    public final HashSet<Listener> receivers = new HashSet<>();

    public RegistrationReceiver receiver = null;
    public volatile boolean registered = false;

    public BroadcastRegistration(Dispatcher dispatcher, IntentFilter filter, Context context) {
        this.dispatcher = dispatcher;
        this.filter = filter;
        final var application = context.getApplicationContext();
        // Falls back to the given context when it returns no application context.
        this.context = application != null ? application : context;
    }

    /**
     * Both checks depend on receiver: the first only registers when none exists, and the second
     * only unregisters when one does, so repeated calls never register twice.
     */
    public final void updateRegistration() {
        if ((this.registered || !this.receivers.isEmpty()) && this.receiver == null) {
            final var receiver = new RegistrationReceiver(this);
            this.receiver = receiver;
            context.registerReceiver(receiver, this.filter);
        }
        if (!this.registered && this.receivers.isEmpty() && this.receiver != null) {
            final var receiver = this.receiver;
            context.unregisterReceiver(receiver);
            this.receiver = null;
        }
    }

    public final synchronized void onReceive(Object data) {
        // Iterating over a copy lets a listener's onEvent change the set without a
        // ConcurrentModificationException.
        final HashSet<Listener> receivers = new HashSet<>(this.receivers);
        for (final Listener receiver : receivers) {
            receiver.onEvent(data);
        }
    }

    public abstract void onReceive(Context context, Intent intent);
}
