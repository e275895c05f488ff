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
        // Each call runs the action again; the flag does not prevent repeats.
        disposed.set(true)

        action()
    }

}
