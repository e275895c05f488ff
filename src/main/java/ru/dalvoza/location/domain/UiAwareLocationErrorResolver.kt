/*
 * Resolves location errors lazily. Each resolve call defers to a kind-0 ErrorResolveTask holding
 * the throwable and this resolver, and the task reads this resolver's two public data sources.
 */
package ru.dalvoza.location.domain

import io.reactivex.Completable
import orders.ErrorResolverDataSource
import java.util.concurrent.Callable
import ru.dalvoza.domain.permissions.PermissionsComponent
import ru.dalvoza.location.errors.ErrorResolver

class UiAwareLocationErrorResolver(
        val permissionsDataSource: PermissionsComponent,
        val errorResolverDataSource: ErrorResolverDataSource
) : ErrorResolver {
    override fun resolve(throwable: Throwable): Completable {
        // Because of defer, the branch is chosen only on subscription and is chosen again for each
        // new subscription.
        return Completable.defer(ErrorResolveTask(0, throwable, this) as Callable<Completable>)
    }
}
