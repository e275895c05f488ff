package ru.dalvoza.presentation.promotion.details

import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.presentation.base.BasePresenter2

/**
 * The user events the promotion screen sends to its presenter, called by the fragment's listeners
 * and callbacks.
 */
interface PromotionActions : BasePresenter2 {
    fun onActionClick()
    fun onRefresh()
    fun onErrorRetry()
    fun onProductClick(item: Product)
    fun onSearchQuery(query: String)
    fun onProductFavoriteClick(productId: String)
    fun onProductRemoveClick(productId: String)
    fun onInfoClick()
    fun onBarcodeClick()
    fun onShareClick()
    fun onLoadMore()
    fun onPromoCodeRegister()
}
