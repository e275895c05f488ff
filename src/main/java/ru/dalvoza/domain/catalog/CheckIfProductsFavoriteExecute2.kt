/*
 * Maps the authorization flag to the Single from getProductsByIds, called with the ids in params
 * on the data source held by checkIfProductsFavorite.
 */
package ru.dalvoza.domain.catalog

import io.reactivex.SingleSource

class CheckIfProductsFavoriteExecute2(val checkIfProductsFavorite: CheckIfProductsFavorite, private val params: CheckIfProductsFavorites.CheckFavoritesParams) : (Boolean) -> SingleSource<List<String>> {

	override fun invoke(isAuthorized: Boolean): SingleSource<List<String>> {
		return checkIfProductsFavorite.catalogDataSource.getProductsByIds(params.productIds, isAuthorized)
	}
}
