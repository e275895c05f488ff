package ru.dalvoza.util

import java.util.concurrent.atomic.AtomicBoolean

class DisposableAction(private val action: () -> Unit) : io.reactivex.disposables.Disposable {

    private val disposed = AtomicBoolean(false)

    // Whether this has been disposed
    override fun isDisposed(): Boolean {
        return disposed.get()
    }

    // Marks this as disposed and runs the action
    override fun dispose() {
        // Only the first call runs the action; later calls return at once.
        if (!disposed.compareAndSet(false, true)) return

        action()
    }

}
