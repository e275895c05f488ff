/*
 * Returns the subset of productIds found in repository.favoriteProductIds(), calling that method
 * once per id.
 */
package ru.dalvoza.data.catalog

import java.util.concurrent.Callable

class ContainedIdsCallable(val repository: CatalogRepository, val productIds: Set<String>) : Callable<Set<String>> {
    override fun call(): Set<String> =
        productIds.filter { repository.favoriteProductIds().contains(it) }.toSet()
}
