package app.backhandler

import com.arkivanov.decompose.backhandler.c_2

/**
 * Registers and unregisters back callbacks.
 */
interface BackHandler {
    /**
     * In CallbackRegistry, a duplicate add or removing an unregistered callback throws
     * IllegalStateException.
     */
    fun addCallback(callback: c_2.a_2)

    fun removeCallback(callback: c_2.a_2)
}
