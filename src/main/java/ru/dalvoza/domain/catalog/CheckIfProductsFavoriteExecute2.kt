package ru.dalvoza.domain.catalog

import io.reactivex.SingleSource

class CheckIfProductsFavoriteExecute2(val checkIfProductsFavorite: CheckIfProductsFavorite, private val params: CheckIfProductsFavorite.CheckFavoritesParams) : (Boolean) -> SingleSource<List<Product>> {

	/**
	 * Loads params.productIds, passing the authorization flag through to the data source.
	 */
	override fun invoke(isAuthorized: Boolean): SingleSource<List<Product>> {
		return checkIfProductsFavorite.catalogDataSource.getProductsByIds(params.productIds, isAuthorized)
	}
}
