/*
 * Keeps the set of registered back callbacks, and rejects a duplicate add or the removal of an
 * unknown callback with IllegalStateException.
 */
package app.backhandler


class CallbackRegistry : BackHandler {

    var callbacks: Set<BackCallbackBase> = emptySet()


    override fun addCallback(callback: BackCallbackBase) {
        check(callback !in callbacks) { "Callback is already registered" }
        callbacks = callbacks + callback
    }

    override fun removeCallback(callback: BackCallbackBase) {
        check(callback in callbacks) { "Callback is not registered" }
        callbacks = callbacks - callback
    }
}
