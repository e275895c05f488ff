package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * Reading context or resuming always throws IllegalStateException, since this continuation is
 * already complete.
 */
internal object CompletedContinuation : Continuation<Any?> {
    // Getting context of a completed continuation is a non-recoverable error
    override val context: CoroutineContext
        get() = error("This continuation is already complete")

    override fun resumeWith(result: Result<Any?>) {
        // Resuming a completed continuation is an error
        error("This continuation is already complete")
    }

    override fun toString(): String = "This continuation is already complete"
}
