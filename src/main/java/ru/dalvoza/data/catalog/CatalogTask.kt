/*
 * Completion action that casts target according to kind and then either re-emits cached product
 * ids or empties a product collection.
 */
package ru.dalvoza.data.catalog

import ru.dalvoza.data.check.CheckRepository
import ru.dalvoza.domain.catalog.FavoriteChange
import io.reactivex.functions.Action as CompletionAction

// kind selects which completion runs: 0 republishes the cached product ids, anything else clears the stored catalog products.
class CatalogTask(val target: Any, val kind: Int) : CompletionAction {
    override fun run() {
        when (kind) {
            0 -> {
                val repository = target as CatalogRepository
                // toSet snapshots the cache before mapping, and each id becomes a FavoriteChange
                // with false.
                val changes = repository.favoritesCache.productIds.toSet().map { FavoriteChange(it, false) }
                for (change in changes) {
                    repository.favoriteChanges.onNext(change)
                }
                // The batch goes out after the single events. For example, ids {a, b} give two
                // favoriteChanges emissions followed by one list of two.
                repository.favoriteChangeBatches.onNext(changes)
            }
            else -> {
                val checkRepository = target as CheckRepository
                checkRepository.catalogProductCollection.products = emptyList()
            }
        }
    }
}
