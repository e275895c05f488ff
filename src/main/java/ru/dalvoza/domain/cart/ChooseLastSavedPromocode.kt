package ru.dalvoza.domain.cart

/**
 * Picks the most recently saved promo code that belongs to one of the personal promotions.
 */
typealias ChooseLastSavedPromocode = PersonalPromoCodeFinder
