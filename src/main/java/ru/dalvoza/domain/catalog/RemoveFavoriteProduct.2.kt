/*
 * Removes one product from the favorites, stored on the device for guests or on the account
 * otherwise. The returned Completable wraps a coroutine that first awaits the stored user id and
 * then awaits the catalog removal, so these calls always run in that order.
 */
package ru.dalvoza.domain.catalog

import io.reactivex.Completable
import javax.inject.Inject
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxCompletable
import ru.dalvoza.core.rx.CoroutineDefaults
import ru.dalvoza.domain.UseCase
import ru.dalvoza.domain.auth.AuthDataSource

class RemoveFavoriteProduct @Inject constructor(
    private val authDataSource: AuthDataSource,
    private val catalogDataSource: CatalogDataSource
) : UseCase<RemoveFavoriteProduct.RemoveFavoriteProductParams>() {

    class RemoveFavoriteProductParams(val productId: String)

    /**
     * Nothing runs until the Completable is subscribed, and a failure from either awaited call
     * ends it with an error.
     */
    override fun execute(params: RemoveFavoriteProductParams): Completable {
        return rxCompletable(CoroutineDefaults.dispatcher) {
            // An empty stored user id marks the caller as a guest.
            val isGuest = authDataSource.fetchUserId().await().isEmpty()
            catalogDataSource.removeFavoriteProduct(isGuest, params.productId).await()
        }
    }
}
