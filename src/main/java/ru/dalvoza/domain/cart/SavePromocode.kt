package ru.dalvoza.domain.cart

/**
 * The product screen's name for the cart use case it saves promo codes through.
 */
typealias SavePromocode = RemoveProductFromCartUseCase
