/*
 * Keeps the fetched products but takes the page count from the id page.
 */
package ru.dalvoza.domain.catalog

import ru.dalvoza.domain.common.Page

class GetFavoriteProductsPageMapping(private val idsPage: Page<String>) : (Page<Product>) -> Page<Product> {

	override fun invoke(productPage: Page<Product>): Page<Product> {
		return Page(productPage.items, idsPage.count)
	}
}
