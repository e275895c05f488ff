/*
 * Starts the given suspend block with a receiver and completion. If starting throws, the failure
 * is first delivered to the completion and then rethrown to the caller.
 */
package app.coroutines

import g9.f_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.a_2
import kotlinx.coroutines.internal.j_2
import kotlin.Function2

object CoroutineStarter {
    @JvmStatic
    fun runAndResumeOnError(
        p: Function2<Any?, Continuation<Any?>, Any?>,
        receiver: kotlinx.coroutines.a_2<Any?>,
        completion: kotlinx.coroutines.a_2<Any?>,
    ) {
        try {
            j_2.a(
                a_2.b(
                    a_2.a(receiver, completion, p)
                ), f_2.a, null,
            )
        } catch (e: Throwable) {
            // Resuming the completion with the failure lets whoever awaits it see the error, and
            // rethrowing still surfaces it here.
            completion.resumeWith(Result.failure(e))
            throw e
        }
    }
}
