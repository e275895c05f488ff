/*
 * Converts an OrderItemDto into a domain OrderItem, matching text codes to enums without regard to
 * case and putting empty defaults in place of absent optional values. The same id serves as both
 * the OrderItem id and the CartProduct id.
 */
package ru.dalvoza.data.order

import itemproperty.OrderItemProperty
import ru.dalvoza.data.catalog.ProductMapper
import ru.dalvoza.domain.cart.CartProduct
import ru.dalvoza.domain.cart.OrderItem
import ru.dalvoza.domain.cart.ProductSizeQuantity

fun OrderItemDto.toOrderItem(): OrderItem {
    // The size inside data takes precedence over the top-level size, and a missing order number
    // becomes an empty string. A price such as "12.50" becomes 12.5, while text that does not
    // parse becomes 0.0.
    return OrderItem(
        id = id,
        number = orderNumber ?: "",
        cartProduct = CartProduct(
            id,
            ProductMapper.toProduct(product),
            ProductSizeQuantity(data?.size ?: size, count),
            state.let {
                // A state outside these twelve names yields a null state rather than an error.
                when {
                    it.equals("NEW", ignoreCase = true) -> CartProduct.State.NEW
                    it.equals("COLLECTING", ignoreCase = true) -> CartProduct.State.COLLECTING
                    it.equals("COLLECTED", ignoreCase = true) -> CartProduct.State.COLLECTED
                    it.equals("SHIPPING", ignoreCase = true) -> CartProduct.State.SHIPPING
                    it.equals("READY", ignoreCase = true) -> CartProduct.State.READY
                    it.equals("DONE", ignoreCase = true) -> CartProduct.State.DONE
                    it.equals("CANCELED", ignoreCase = true) -> CartProduct.State.CANCELED
                    it.equals("EXPIRED", ignoreCase = true) -> CartProduct.State.EXPIRED
                    it.equals("UNCOLLECTED", ignoreCase = true) -> CartProduct.State.UNCOLLECTED
                    it.equals("UNCOLLECTING", ignoreCase = true) -> CartProduct.State.UNCOLLECTING
                    it.equals("RETURNED", ignoreCase = true) -> CartProduct.State.RETURNED
                    it.equals("REJECTED", ignoreCase = true) -> CartProduct.State.REJECTED
                    else -> null
                }
            },
            null,
            null
        ),
        actions = actions?.mapNotNull {
            // Unknown action codes are dropped, so ["return", "cancel"] gives [RETURN].
            when {
                it.equals("RETURN", true) -> OrderItem.Action.RETURN
                it.equals("REVIEW", true) -> OrderItem.Action.REVIEW
                else -> null
            }
        } ?: emptyList(),
        price = price.toDoubleOrNull() ?: 0.0,
        barcodes = barcodes ?: emptyList(),
        properties = data?.balances?.map {
            // Each balance becomes a property that carries only its barcode and count.
            OrderItemProperty("", it.barcode, it.count, null, null)
        } ?: emptyList()
    )
}
