/*
 * Base class for proxies that delegate to another ImageProxy and notify registered listeners after
 * it is closed. The listener set is guarded by lock, so registration and notification can happen
 * on different threads.
 */
package raltatro;

import androidx.annotation.NonNull;

import java.util.HashSet;
import java.util.Iterator;

public abstract class ForwardingImageProxy implements ImageProxy {
    public final ImageProxy delegate;
    public final Object lock = new Object();
    public final HashSet<OnImageCloseListener> closeListeners = new HashSet<>();

    public ForwardingImageProxy(@NonNull ImageProxy imageProxy) {
        this.delegate = imageProxy;
    }

    @Override
    @NonNull
    public final ImageProxy.PlaneProxy[] getPlanes() {
        return this.delegate.getPlanes();
    }

    @Override
    public final void close() throws Exception {
        // The delegate is closed first, so listeners run after it, and if closing throws, no
        // listener is notified.
        this.delegate.close();
        // Copy the listeners under the lock, then notify them outside it.
        HashSet<OnImageCloseListener> closeListeners;
        synchronized (this.lock) {
            closeListeners = new HashSet<>(this.closeListeners);
        }

        Iterator<OnImageCloseListener> iterator = closeListeners.iterator();

        // A listener that throws stops the remaining notifications, and the order of notification
        // follows the set, which is unspecified.
        while (iterator.hasNext()) {
            iterator.next().onClose();
        }
    }

    @Override
    public final int getFormat() {
        return this.delegate.getFormat();
    }

    public interface OnImageCloseListener {
        void onClose();
    }
}
