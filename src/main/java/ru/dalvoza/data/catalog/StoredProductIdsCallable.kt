/*
 * Returns the productIds present in repository.favoritesCache.productIds, checked against the
 * cache contents at the moment call runs.
 */
package ru.dalvoza.data.catalog

import java.util.concurrent.Callable

class StoredProductIdsCallable(val repository: CatalogRepository, val productIds: Set<String>) : Callable<Set<String>> {
    override fun call(): Set<String> {
        val cache = repository.favoritesCache
        return productIds.filter { cache.productIds.contains(it) }.toSet()
    }
}
