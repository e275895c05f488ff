package ru.dalvoza.domain.order

import ru.dalvoza.domain.catalog.Product

/**
 * One line of a receipt: the product sold, in which size, how many and at what price.
 */
data class Sale(
    val id: String,
    val sort: String,
    val barcode: String,
    val price: String,
    val outletItemId: Int,
    val size: String,
    val product: Product,
    val availableActions: List<Action>,
) {

    /**
     * What the customer may do with the sold item.
     */
    enum class Action {
        REVIEW,
    }

    val count: Int
        get() = outletItemId

    val quantity: Int
        get() = outletItemId

    val actions: List<Action>
        get() = availableActions
}
