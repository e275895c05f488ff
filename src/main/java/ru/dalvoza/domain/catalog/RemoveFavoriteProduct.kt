/*
 * Use case that removes a favourite product. It runs RemoveFavoriteProductExecute, given this use
 * case and the params, as a coroutine on CoroutineDefaults.dispatcher, and exposes it as a
 * Completable.
 */
package ru.dalvoza.domain.catalog

import io.reactivex.Completable
import kotlinx.coroutines.rx2.rxCompletable
import ru.dalvoza.core.rx.CoroutineDefaults
import ru.dalvoza.domain.UseCase
import ru.dalvoza.domain.auth.AuthDataSource

/**
 * Both data sources are public so the execute block can reach them through the use case reference.
 */
class RemoveFavoriteProduct(
	val authDataSource: AuthDataSource,
	val catalogDataSource: CatalogDataSource) : UseCase<RemoveFavoriteProduct.RemoveFavoriteProductParams>(){

	class RemoveFavoriteProductParams(
		val productId: String
	)

	override fun execute(params: RemoveFavoriteProductParams): Completable {
		return rxCompletable(CoroutineDefaults.dispatcher, RemoveFavoriteProductExecute(this, params))
	}
}
