// Stand-in for androidx.core's core-ktx (an AAR, not served as a jar on Maven Central): an OutcomeReceiver that resumes a Continuation once.
package androidx.core.os

import android.os.OutcomeReceiver
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

fun <R, E : Throwable> Continuation<R>.asOutcomeReceiver(): OutcomeReceiver<R, E> = ContinuationOutcomeReceiver(this)

private class ContinuationOutcomeReceiver<R, E : Throwable>(
    private val continuation: Continuation<R>
) : OutcomeReceiver<R, E>, AtomicBoolean(false) {
    override fun onResult(result: R) {
        if (compareAndSet(false, true)) continuation.resume(result)
    }

    override fun onError(error: E) {
        if (compareAndSet(false, true)) continuation.resumeWithException(error)
    }
}
