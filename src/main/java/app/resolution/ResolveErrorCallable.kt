/*
 * Makes the Completable that resolves one location error when a deferred Completable subscribes. A
 * ResolvableApiError is routed through the owning coordinator to wait for an activity result. Any
 * other error kind is logged and completes at once, unresolved.
 */
package app.resolution

import io.reactivex.internal.operators.completable.CompletableEmpty
import io.reactivex.internal.operators.completable.CompletableFromSingle
import java.util.concurrent.Callable
import logging.Logger
import io.reactivex.Completable
import requests.ResolutionRequest
import ru.dalvoza.platform.location.errors.ResolvableError
import ru.dalvoza.platform.resolvables.errors.ResolvableApiError

class ResolveErrorCallable(
    val resolvableError: ResolvableError,
    val owner: LocationResolvableCoordinator
) : Callable<Completable> {
    override fun call(): Completable {
        // The Completable succeeds when the coordinator's result Single succeeds, as for
        // RESULT_OK. It fails for any other result code.
        return when (resolvableError) {
            is ResolvableApiError -> CompletableFromSingle(owner.sendForResult(ResolutionRequest.Resolve(resolvableError)))
            else -> {
                Logger.instance.log("Unknown location error: $resolvableError")
                CompletableEmpty.INSTANCE
            }
        }
    }
}
