/*
 * Adds a product to favourites and returns an Rx Completable built from a coroutine on
 * CoroutineDefaults.dispatcher, which first awaits the user id and then awaits the favourites
 * update.
 */
package ru.dalvoza.domain.catalog

import io.reactivex.Completable
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxCompletable
import ru.dalvoza.core.rx.CoroutineDefaults
import ru.dalvoza.domain.auth.AuthDataSource

class AddFavoriteProduct(private val authDataSource: AuthDataSource, private val catalogDataSource: CatalogDataSource) {

	class AddFavoriteProductParams(
		val productId: String
	)

	fun execute(params: AddFavoriteProductParams): Completable {
		return rxCompletable(CoroutineDefaults.dispatcher) {
			// An empty user id marks the caller as a guest, and that flag goes to updateFavorites
			// with the product id.
			val isGuest = authDataSource.fetchUserId().await().isEmpty()
			catalogDataSource.updateFavorites(isGuest, params.productId).await()
		}
	}
}
