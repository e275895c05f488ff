/*
 * Declares the search actions a presenter must handle: query edits and submits, opening or
 * long-pressing a product, seeing all, history and favorites.
 */
package ru.dalvoza.presentation.catalog.search

import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.presentation.base.BasePresenter2

interface SearchActions : BasePresenter2 {
    fun onQueryChanged(query: String)
    fun submitQuery(query: String)
    fun openProduct(product: Product)
    fun onProductLongClick(product: Product)
    fun clickSeeAll()
    fun clearHistory()
    fun addToFavorites(product: Product)
    fun removeFromFavorites(product: Product)
}
