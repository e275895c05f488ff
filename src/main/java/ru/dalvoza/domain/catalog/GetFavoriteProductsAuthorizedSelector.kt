/*
 * Chooses how one page of favourite products is loaded, based on the authorization flag.
 */
package ru.dalvoza.domain.catalog

import io.reactivex.Single
import io.reactivex.SingleSource
import ru.dalvoza.domain.common.Page

class GetFavoriteProductsAuthorizedSelector(private val favoriteProducts: GetFavoriteProducts, private val page: Int, private val pageSize: Int) : (Boolean) -> SingleSource<Page<Product>> {

	override fun invoke(isAuthorized: Boolean): SingleSource<Page<Product>> {
		val isProductsLocal = isAuthorized
		// Authorized users get full products from a single call with the requested page and
		// pageSize.
		if (isProductsLocal) {
			return favoriteProducts.catalogDataSource.getFavoriteProducts(page, pageSize)
		} else {
			// Otherwise only a page of ids is loaded, and GetFavoriteProductsIdsMapping resolves
			// it into products while keeping the id page's count.
			val single: Single<Page<String>> = favoriteProducts.catalogDataSource.getFavoriteProductIds(page, pageSize)
			val function1: Function1<Page<String>, SingleSource<Page<Product>>> =
				GetFavoriteProductsIdsMapping(favoriteProducts)
			return single.flatMap { function1(it) }
		}
	}
}
