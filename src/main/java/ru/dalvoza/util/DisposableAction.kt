package ru.dalvoza.util

import java.util.concurrent.atomic.AtomicBoolean

class DisposableAction(private val action: () -> Unit) : S8.b_2 {

    private val disposed = AtomicBoolean(false)

    // Whether this has been disposed
    override fun b(): Boolean {
        return disposed.get()
    }

    // Marks this as disposed and runs the action
    override fun a() {
        // Each call runs the action again; the flag does not prevent repeats.
        disposed.set(true)

        action()
    }

}
