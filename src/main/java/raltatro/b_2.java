package raltatro;

import androidx.annotation.NonNull;

import java.util.HashSet;
import java.util.Iterator;

public abstract class b_2 implements c_2 {
    public final c_2 delegate;
    public final Object lock = new Object();
    public final HashSet<b_2.a_2> closeListeners = new HashSet<>();

    public b_2(@NonNull c_2 imageProxy) {
        this.delegate = imageProxy;
    }

    @Override
    @NonNull
    public final c_2.a_2[] getPlanes() {
        return this.delegate.getPlanes();
    }

    @Override
    public final void close() throws Exception {
        // The delegate is closed before any listener runs; if its close throws, no listener is
        // notified.
        this.delegate.close();
        // Copy the listeners under the lock, then notify them outside it.
        HashSet<b_2.a_2> closeListeners;
        synchronized (this.lock) {
            closeListeners = new HashSet<>(this.closeListeners);
        }

        // Iterating the snapshot lets a listener add or remove listeners without a
        // ConcurrentModificationException.
        Iterator<b_2.a_2> iterator = closeListeners.iterator();

        while (iterator.hasNext()) {
            iterator.next().onClose();
        }
    }

    @Override
    public final int getFormat() {
        return this.delegate.getFormat();
    }

    public interface a_2 {
        void onClose();
    }
}
