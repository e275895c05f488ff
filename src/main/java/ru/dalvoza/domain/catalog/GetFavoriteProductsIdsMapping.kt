/*
 * Resolves a page of favourite ids into products. The ids go to getProductsById, and the product
 * page it returns is rebuilt by GetFavoriteProductsPageMapping.
 */
package ru.dalvoza.domain.catalog

import io.reactivex.Single
import io.reactivex.SingleSource
import ru.dalvoza.domain.common.Page

class GetFavoriteProductsIdsMapping(private val favoriteProducts: GetFavoriteProducts) : (Page<String>) -> SingleSource<Page<Product>> {

	override fun invoke(page: Page<String>): SingleSource<Page<Product>> {
		// toSet drops duplicates and order, so each id is requested only once.
		val single: Single<Page<Product>> = favoriteProducts.catalogDataSource.getProductsById(page.items.toSet())
		val function1: Function1<Page<Product>, Page<Product>> = GetFavoriteProductsPageMapping(page)
		return single
			.map { function1(it) }
	}
}
