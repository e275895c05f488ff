package ru.dalvoza.product

import ru.dalvoza.domain.cart.CartProduct

/**
 * An order line that will not reach the customer: cancelled, rejected, expired, returned or not
 * collected. A cart line has no state and is active.
 */
internal val CartProduct.isInactive: Boolean
    get() = when (state) {
        CartProduct.State.CANCELED,
        CartProduct.State.EXPIRED,
        CartProduct.State.UNCOLLECTED,
        CartProduct.State.UNCOLLECTING,
        CartProduct.State.RETURNED,
        CartProduct.State.REJECTED -> true
        else -> false
    }
