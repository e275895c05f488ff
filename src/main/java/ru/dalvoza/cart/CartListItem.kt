package ru.dalvoza.cart

import ru.dalvoza.domain.cart.CartProduct

/**
 * A product row of an order or sale. [onAddReviewClick] is null when the product cannot be
 * reviewed.
 */
sealed class CartListItem {
    abstract val product: CartProduct
    abstract val onAddReviewClick: (() -> Unit)?

    data class Regular(
        override val product: CartProduct,
        override val onAddReviewClick: (() -> Unit)?,
    ) : CartListItem()

    /**
     * A product the customer may still return.
     */
    data class Returnable(
        override val product: CartProduct,
        override val onAddReviewClick: (() -> Unit)?,
    ) : CartListItem()
}
