/*
 * Holds checkout items, promo codes, gift cards and flags, each serialized under the snake_case
 * name given by its JsonField annotation; giftCards defaults to empty.
 */
package ru.dalvoza.data.cart

import json.JsonField

class CheckoutRequest(
    @JsonField("items")
    val items: List<CartItemRequest>,
    @JsonField("promo_codes")
    val promoCodes: List<PromoCodeRequest>,
    @JsonField("gift_cards")
    val giftCards: List<Any> = emptyList(),
    @JsonField("use_bonuses")
    val useBonuses: Boolean,
    @JsonField("save")
    val save: Boolean,
    @JsonField("show_availability")
    val showAvailability: Boolean?,
)
