package app.backhandler


/**
 * Registers and unregisters back callbacks.
 */
interface BackHandler {
    /**
     * In CallbackRegistry, a duplicate add or removing an unregistered callback throws
     * IllegalStateException.
     */
    fun addCallback(callback: BackCallbackBase)

    fun removeCallback(callback: BackCallbackBase)
}
