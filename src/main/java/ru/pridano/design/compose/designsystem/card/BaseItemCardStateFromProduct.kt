/*
 * Converts a catalog Product into the BaseItemCardState an item card renders. The invoke operator
 * works out the price badges, discount, promo label, images and card format from the product and
 * the flags the caller passes, and hands the click callbacks through unchanged. Amounts are
 * formatted with the priceFormatter of the PricedItemCardContext. The cart button and rating exist
 * only when the caller asks for a Long card.
 */
package ru.pridano.design.compose.designsystem.card

import app.buildvars.BuildConfig
import app.buildvars.checkBuildVars
import text.Badge
import kotlinx.collections.immutable.toPersistentList
import lists.LoyaltyListFactory
import ru.dalvoza.core.extension.format2
import ru.dalvoza.domain.catalog.Product
import ru.pridano.design.compose.QaItemCartBtnState
import ru.pridano.design.compose.designsystem.RatingState

class BaseItemCardStateFromProduct(
    private val resourceManager: PricedItemCardContext,
    private val applicationInfo: BuildConfig
) {
    operator fun invoke(
        product: Product,
        isFavorite: Boolean,
        addingToFavoriteIsAvailable: Boolean,
        expectedCardFormat: CartButtonState,
        imageRatio: Float,
        onClickItem: () -> Unit,
        onClickFavorite: () -> Unit
    ): BaseItemCardState {
        // A price of exactly 0.0 counts as no price, so the card shows a not-sold text instead of
        // an amount and never shows an old price.
        val isPriceMissing = product.price == 0.0
        val isSizeCharts = product.sizesToPrices.isNotEmpty()
        // Strictly greater, so an old price equal to the current price gives no old-price badge.
        val isOldPrice = product.oldPrice > product.price

        // Example: price 100 and oldPrice 150 give a badge with 150 formatted, while price 0 and
        // oldPrice 150 give null.
        val oldPrice = if (!isPriceMissing && isOldPrice) Badge.Resource(R.string.price, resourceManager.priceFormatter.formatAmount(product.oldPrice)) else null
        val currentPrice = if (!isPriceMissing) {
            // Any entry in sizesToPrices nests the formatted price badge inside price_from.
            if (isSizeCharts) Badge.Resource(R.string.price_from, Badge.Resource(R.string.price, resourceManager.priceFormatter.formatAmount(product.price)))
            else Badge.Resource(R.string.price, resourceManager.priceFormatter.formatAmount(product.price))
        } else {
            // The same flag later picks between the Empty and Failure cart states, so an unpriced
            // card's text and button state match.
            if (addingToFavoriteIsAvailable) Badge.Resource(R.string.retail_item_card_dont_sold_yet) else Badge.Resource(R.string.retail_item_card_dont_sold_anymore)
        }
        // Only the first promotion's title is used, and it is null when there are no promotions.
        val action = product.promotions.firstOrNull()?.title
        // A discount of 0 gives no badge; any other value is formatted with format2 into the
        // discount string.
        val discount = product.discount.takeIf { it != 0 }?.let { Badge.Resource(R.string.retail_item_card_discount, it.format2()) }

        // CartButtonEmptyState gives a Short card with no cart button or rating.
        val buttonState = when (expectedCardFormat) {
            CartButtonState.CartButtonEmptyState -> CardFormat.Short
            is CartButtonState.Long -> {
                // Order matters: a product in cartProductIds is Success even at price 0; otherwise
                // a priced product is Idle, and an unpriced one is Empty or Failure.
                val cartBtnState = when {
                    product.id in expectedCardFormat.cartProductIds -> QaItemCartBtnState.State.Success
                    product.price != 0.0 -> QaItemCartBtnState.State.Idle
                    addingToFavoriteIsAvailable -> QaItemCartBtnState.State.Empty
                    else -> QaItemCartBtnState.State.Failure
                }
                val rating = when {
                    // Any non-null customerRating shows ratingText with the review count as a
                    // string.
                    product.customerRating != null -> RatingState.HasRating(product.ratingText, product.reviewsQuantity.toString())
                    else -> RatingState.NoRating
                }
                // The click lambda captures the state computed here, so onCartButtonClick receives
                // the state the card was built with.
                CardFormat.Long(
                    cartBtnState = QaItemCartBtnState(
                        state = cartBtnState,
                        onClick = { expectedCardFormat.onCartButtonClick(cartBtnState) }
                    ),
                    reviewState = rating
                )
            }
        }
        val images = LoyaltyListFactory.copyOf(product.images).toPersistentList()
        checkBuildVars(applicationInfo)
        // favoriteIconVisible is true whatever addingToFavoriteIsAvailable says.
        return BaseItemCardState(
            id = product.id,
            article = product.article,
            title = product.name,
            oldPrice = oldPrice,
            price = currentPrice,
            favoriteIconVisible = true,
            mediaItems = images,
            cardFormat = buttonState,
            discount = discount,
            promoLabel = action,
            isFavorite = isFavorite,
            imageRatio = imageRatio,
            onClickItem = onClickItem,
            onClickFavorite = onClickFavorite,
        )
    }
}
