package ru.dalvoza.presentation.product

import androidx.paging.PagedList
import cart.CartProduct
import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.domain.catalog.ProductPropertyGroups
import ru.dalvoza.domain.catalog.Attachment
import ru.dalvoza.domain.cart.ProductsCart
import ru.dalvoza.domain.promotion.PersonalPromotion
import ru.dalvoza.presentation.base.BaseView
import ru.dalvoza.presentation.base.recyclerview.paging.LoadingState
import ru.dalvoza.product.PromotionLabelViewModel
import source.Source
import viewmapping.AvailabilityEntry
import viewmapping.CartState
import viewmapping.Photo
import viewmapping.RecommendedItem

/**
 * The product presenter drives the product screen through this contract: content, prices, cart,
 * favourites, promotions, recommendations and navigation. The listeners reach it as the
 * presenter's viewState, for example to push cart state from the promotion line or the recommended
 * list on refresh. Three members have default bodies that forward to setFavoriteChecked or
 * showFavorite, so an implementer that only overrides those two still handles every favourite
 * call.
 */
interface ProductView : BaseView {
    fun setShareVisible(shareVisible: Boolean)

    fun showBlockedState()

    fun showCode(code: String)

    fun showProductName(productName: String)

    fun showRating(rating: Float)

    fun showBrand(brand: String?)

    fun showSeller(seller: String)

    fun showLoading()

    fun hideLoading()

    fun setAddToCartEnabled(enabled: Boolean)

    /**
     * Takes a paging list of untyped items, whereas showRecommendedItems takes a plain list of
     * RecommendedItem.
     */
    fun submitRecommended(recommendedProducts: PagedList<Any>)

    fun showRecommendedLoadingState(loadingState: LoadingState?)

    fun hideRetry()

    /**
     * The element type is unchecked, so the implementation must cast each item itself.
     */
    fun showAbilities(productAbilities: ArrayList<*>)

    fun showDeliveryDate(deliveryDate: String?)

    fun showDiscount(discount: String)

    fun showOldPrice(oldPrice: String?)

    fun showStockCount(count: Int)

    fun showBadge(count: Int)

    /**
     * Untyped like showAbilities; the implementation must cast each image entry.
     */
    fun showImages(images: ArrayList<*>)

    fun showPriceDiscount(price: Double, discount: Double, isAvailable: Boolean)

    /**
     * Another error path taking a Throwable, separate from both showError overloads.
     */
    fun showFailure(error: Throwable)

    fun showTotal(total: Double)

    fun hideRecommendations()

    fun setProgressVisible(visible: Boolean)

    fun openSource(source: String, cartProduct: CartProduct)

    /** Opens the product's reviews page (SetupViewsAction, the reviews part's "show all reviews" button). */
    fun openReviews(url: String, source: Source)

    fun showSizeHint(sizeHint: String?)

    fun close()

    fun showContent()

    fun setBuyEnabled(enabled: Boolean)

    /**
     * priceRanges is untyped, so the implementation casts its entries.
     */
    fun showPriceRanges(price: Int, priceRanges: ArrayList<*>)

    fun showAttribute(description: String, product: String)

    fun showProductOptions(productNote: Product)

    fun showDescription(description: String)

    fun openRecommended(product: RecommendedItem)

    /**
     * The no-argument overload; the one taking a Throwable is declared further down.
     */
    fun showError()

    fun showSubtitle(categoryName: String)

    fun showAttachments(attachmentsNote: List<Attachment>)

    fun showPersonalPromotion(promotion: PersonalPromotion)

    fun setPromoVisible(promoVisible: Boolean)

    fun showPickupAvailable()

    fun showPickupNow()

    fun showAvailabilities(availabilities: List<AvailabilityEntry>)

    fun showItemsList(codeNote: List<String>)

    fun showSkeleton()

    fun hideSkeleton()

    fun showArticle(article: String)

    fun showPrice(price: String)

    fun showPromotion(promotion: PersonalPromotion)

    /**
     * PromotionLineClickListener calls this only when the presenter's cartState is not null.
     */
    fun showCartState(newCartState: CartState)

    fun showSizeRequired()

    fun setFavoriteVisible(visible: Boolean)

    fun setFavoriteChecked(checked: Boolean)

    /**
     * RecommendationsRefreshClickListener calls this with the presenter's recommendedItems on each
     * accepted refresh click.
     */
    fun showRecommendedItems(pagedList: List<RecommendedItem>)

    fun showPromoCodes(promocodes: Set<String>)

    fun showCartSummary(cartProducts: ProductsCart)

    fun showFavorite(productId: String, isFavorite: Boolean)

    /**
     * The visibility flag comes with two Int icon values, and deliveryTime may be null.
     */
    fun showDelivery(deliveryVisible: Boolean, deliveryIconRes: Int, pickupIconRes: Int, deliveryTime: String?)

    /**
     * Takes an untyped photo list; showGallery takes the same position with a typed List<Photo>.
     */
    fun showPhotos(position: Int, photos: List<*>)

    fun showGallery(position: Int, photos: List<Photo>)

    fun showQuantity(cartQuantity: Int)

    fun showCart(cartState: CartState)

    fun showProperties(attributes: List<ProductPropertyGroups>)

    fun showEmpty()

    fun showProgress()

    fun hideProgress()

    /**
     * Differs from showFailure only by name, and both take a Throwable; callers pick which one the
     * implementation handles.
     */
    fun showError(error: Throwable)

    fun showFavoriteProgress(inProgress: Boolean)

    fun showPromotionLabels(labels: List<PromotionLabelViewModel>)

    fun showPromotionLimited(promotion: PersonalPromotion)

    fun showPromotionApplied(promotion: PersonalPromotion)

    fun showPromocodeSaved(promocode: String)

    fun showPromocodeAlreadyApplied()

    fun showAppliedPromocode(promocode: String)

    fun hidePromotionDialog()

    fun showPromotionBadge(badge: String)

    fun showRecommendedCount(count: Int)

    fun showRecommendedProgress(inProgress: Boolean)

    fun onAddToCartStarted()

    fun showAddToCartProgress(inProgress: Boolean)

    fun showAddedToCart()

    fun showNotEnoughBalance()

    fun openCart(cart: ProductsCart)

    fun showPrices(price: Double, oldPrice: Double, displayCommissionComponentWithPrice: Boolean)

    fun showCashback(cashback: Double)

    fun hideCashback()

    fun hidePrices()

    fun showPriceRequest(salaryText: String)

    fun showAuthorizationRequired(authorizationText: String)

    fun showSelectedSize(sizeId: String?)

    fun showSizeAvailability(singleSource: Boolean, cartQuantity: Int, available: Int, sizeId: String?)

    fun showOtherSellersCount(count: Int)

    fun showSellersCount(count: Int)

    fun showOnlyOtherSellers()

    fun showSizeOutOfStock()

    fun updateAddToCartButton()

    fun showStoresAvailability(available: Boolean)

    fun showSizes(sizes: List<String>)

    fun showSellers(remainingCount: Int, sellers: List<RecommendedItem>)

    fun setAttachmentsVisible(visible: Boolean)

    /** The cart's quantity of each size (ShowSizeQuantitiesAction, ProductAvailabilityLoader). */
    fun showSizeQuantities(quantities: List<AvailabilityEntry>)

    /**
     * Forwards to setFavoriteChecked, so overriding that method also changes what this shows.
     */
    fun showInFavorite(inFavorite: Boolean) = setFavoriteChecked(inFavorite)

    /**
     * Forwards in the same way as showInFavorite; the two behave alike unless one is overridden.
     */
    fun setFavorite(favorite: Boolean) = setFavoriteChecked(favorite)

    /**
     * Forwards to showFavorite with the same id and flag.
     */
    fun updateFavorite(productId: String, isFavorite: Boolean) = showFavorite(productId, isFavorite)

    fun showNotFound(message: String?)

    /** Marks which of the recommended products are favourites (FavoriteIdsFlow). */
    fun showRecommendedFavorites(favoriteIds: Set<String>)
}
