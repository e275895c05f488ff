/*
 * Holds an item line read from JSON: its product, count, available count, owning OrderNumber and
 * optional size and promo fields. ClaimResponse nests it under "item", and the "pickup_now" key
 * fills pickupNowDeliveries.
 */
package ru.dalvoza.data.order

import json.JsonField
import ru.dalvoza.data.cart.PickupStock
import ru.dalvoza.data.catalog.ProductResponse

class OrderItem2(
    @JsonField("id") val id: String,
    @JsonField("product") val product: ProductResponse,
    @JsonField("pickup_now") val pickupNowDeliveries: List<PickupStock>?,
    @JsonField("count") val count: Int,
    @JsonField("order") val order: OrderNumber,
    @JsonField("promo_discount") val promoDiscount: Int?,
    @JsonField("promo_discount_amount") val promoDiscountAmount: Double?,
    @JsonField("promo_price") val promoPrice: Double?,
    @JsonField("promo_code") val promoCode: String?,
    @JsonField("size") val size: String?,
    @JsonField("available") val available: Int
)
