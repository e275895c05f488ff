/*
 * Turns a resolvable location error into a deferred Completable. It finishes that Completable from
 * the activity result. resolve builds the work lazily through ResolveErrorCallable, which sends a
 * request via sendForResult. handleResponse later maps the result code onto the waiting subject.
 */
package app.resolution

import android.app.Activity
import common.Done
import handlers.ErrorHandler
import io.reactivex.internal.operators.completable.CompletableDefer
import io.reactivex.subjects.SingleSubject
import orders.ErrorResolver
import requests.ResolutionRequest
import ru.dalvoza.platform.location.errors.ResolvableError

class LocationResolvableCoordinator : ErrorHandler<Int, ResolutionRequest>(), ErrorResolver {
    override fun resolve(resolvableError: ResolvableError): CompletableDefer {
        // Nothing is sent until subscription, and each subscription sends again.
        return CompletableDefer(ResolveErrorCallable(resolvableError, this))
    }

    override fun handleResponse(resultCode: Int, request: ResolutionRequest, callback: SingleSubject<Done>) {
        when (request) {
            is ResolutionRequest.Resolve -> when (resultCode) {
                // Only RESULT_OK counts as resolved. For example, RESULT_CANCELED (0) fails with
                // "Result code: 0".
                Activity.RESULT_OK -> callback.onSuccess(Done)
                else -> callback.onError(IllegalStateException("Result code: $resultCode"))
            }
        }
    }
}
