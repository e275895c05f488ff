/*
 * The display operations the promotion presenter drives on its screen. They cover the title and
 * promotion info, the promo code and its status, a paged product list with loading, empty and
 * error states, favourites, refresh and progress indicators, and sharing, links and toasts.
 */
package ru.dalvoza.presentation.promotion.details

import androidx.paging.PagedList
import ru.dalvoza.presentation.base.BaseView
import ru.dalvoza.presentation.base.recyclerview.paging.LoadingState
import viewmapping.PromoCode
import viewmapping.PromoDetails

interface PromotionView : BaseView {
    fun showEmptyState()
    fun setEmptyVisible(isVisible: Boolean)
    fun setLoadMoreVisible(isVisible: Boolean)
    fun showTitle(title: String)
    fun showPromoCodeStatus(code: String, active: Boolean)
    /**
     * The products come as a PagedList of Any, because rows may hold items other than products.
     */
    fun showProducts(items: PagedList<Any>)
    fun showError(t: Throwable)
    fun showBarcode(promoCodeDetails: PromoCode)
    /**
     * The loading state is nullable.
     */
    fun showLoadingState(state: LoadingState?)
    fun showPromoCode(promoDetails: PromoCode)
    fun showPromotionInfo(promoDetails: PromoDetails)
    fun showPromoCodeDetails(promoCode: PromoCode)
    fun setRefreshing(isRefreshing: Boolean)
    fun hideProgress()
    fun hideRefreshing()
    fun showContent()
    fun clearProducts()
    fun showProductsLoaded()
    fun showPromotionName(name: String)
    /**
     * Favourites are passed as a set of product ids.
     */
    fun showFavoriteIds(favorites: Set<String>)
    fun showToast(message: String?)
    fun openPromoCodeDetails(promoCode: PromoCode)
    fun showProgress()
    fun setFavoritesEnabled(enabled: Boolean)
    fun showShareText(shareText: String)
    fun openLink(link: String)
}
