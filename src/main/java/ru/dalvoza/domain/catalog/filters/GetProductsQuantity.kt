/*
 * Counts the products a catalog source holds for the given segments by requesting the first page,
 * sorted by popularity, and keeping only the result's count.
 */
package ru.dalvoza.domain.catalog.filters

import io.reactivex.Single
import ru.dalvoza.domain.catalog.CatalogTarget
import ru.dalvoza.domain.catalog.GetProducts
import ru.dalvoza.domain.catalog.sort.ProductsSort

class GetProductsQuantity(val getProducts: GetProducts) {

    /**
     * Page 1 and the sort only fill the request.
     */
    fun execute(
        source: CatalogTarget,
        segments: Set<String>
    ): Single<Int> = getProducts.getProducts(
        GetProducts.GetProductsParams(
            productsSource = source,
            page = 1,
            segments = segments,
            sort = ProductsSort.POPULAR
        )
    ).map { it.count }

}
