package ru.dalvoza.presentation.promotion.promocode.apply

/**
 * The apply-promo-code presenter as its fragment sees it.
 */
typealias ApplyPromoCodeMvpPresenter = ApplyPromoCodeContract
