package ru.dalvoza.presentation.promotion.promocode.apply

/**
 * The apply-promo-code view as its fragment implements it.
 */
typealias ApplyPromoCodeMvpView = ApplyPromoCodeView
