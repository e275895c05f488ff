/*
 * Wraps the platform attribution measurement API behind suspend functions.
 * PlatformMeasurementProvider looks up a MeasurementManager once from the given Context. The
 * status, source and trigger methods suspend inside suspendCancellableCoroutine and hand the
 * manager an executor plus an OutcomeReceiver built from the continuation. They resume when the
 * manager reports back, either with its value or by throwing its error.
 */
package ads.measurement

import android.adservices.measurement.MeasurementManager
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import androidx.core.os.asOutcomeReceiver
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Sealed, so the nested PlatformMeasurementProvider is the only implementation callers can get.
 */
internal sealed class MeasurementProvider {

    abstract suspend fun getMeasurementApiStatus(): Int

    abstract suspend fun registerSource(attributionSource: Uri, inputEvent: InputEvent?)

    abstract suspend fun registerWebSource(params: WebSourceParams)

    abstract suspend fun registerTrigger(trigger: Uri)

    abstract suspend fun registerWebTrigger(params: WebTriggerParams)

    abstract suspend fun registerDeletionRequest(params: DeletionRequest)


    @SuppressLint("NewApi", "ClassVerificationFailure")
    class PlatformMeasurementProvider(context: Context) : MeasurementProvider() {

        // Resolved once, when the provider is built, and shared by the status, source and trigger
        // calls.
        private val measurementManager: MeasurementManager = context.getSystemService(MeasurementManager::class.java)

        // Resumes with the integer status the manager passes to the receiver; cancelling the
        // caller's coroutine cancels the wait.
        override suspend fun getMeasurementApiStatus(): Int = suspendCancellableCoroutine { cont ->
            measurementManager.getMeasurementApiStatus(DirectExecutor(0), cont.asOutcomeReceiver())
        }

        override suspend fun registerSource(attributionSource: Uri, inputEvent: InputEvent?) {
            // Typed Any because the receiver's result is discarded: the method returns once the
            // manager reports success, and a reported error is thrown to the caller.
            suspendCancellableCoroutine<Any> { cont ->
                measurementManager.registerSource(attributionSource, inputEvent, DirectExecutor(0), cont.asOutcomeReceiver())
            }
        }

        override suspend fun registerWebSource(params: WebSourceParams) {
            suspendCancellableCoroutine<Any> {
                androidx.compose.ui.text.input.e_2.a()
                throw NullPointerException()
            }
        }

        // Same bridge as registerSource, except the callback is dispatched through an
        // ImmediateExecutor.
        override suspend fun registerTrigger(trigger: Uri) {
            suspendCancellableCoroutine<Any> { cont ->
                measurementManager.registerTrigger(trigger, ImmediateExecutor(), cont.asOutcomeReceiver())
            }
        }

        override suspend fun registerWebTrigger(params: WebTriggerParams) {
            suspendCancellableCoroutine<Any> {
                WebTriggerCompat.create()
                throw NullPointerException()
            }
        }

        override suspend fun registerDeletionRequest(params: DeletionRequest) {
            suspendCancellableCoroutine<Any> {
                DeletionRequestCompat.create()
                throw NullPointerException()
            }
        }
    }
}
