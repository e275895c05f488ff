package app.backhandler

import com.arkivanov.decompose.backhandler.c_2

class CallbackRegistry : BackHandler {

    /**
     * Each change assigns a new set, so a previously read set never changes.
     */
    var callbacks: Set<BackCallbackBase> = emptySet()
        private set

    override fun addCallback(callback: c_2.a_2) {
        check(callback !in callbacks) { "Callback is already registered" }
        callbacks = callbacks + callback
    }

    override fun removeCallback(callback: c_2.a_2) {
        check(callback in callbacks) { "Callback is not registered" }
        callbacks = callbacks - callback
    }
}
