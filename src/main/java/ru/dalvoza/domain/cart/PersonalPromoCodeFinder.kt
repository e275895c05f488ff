package ru.dalvoza.domain.cart

import ru.dalvoza.domain.promotion.PersonalPromotion

class PersonalPromoCodeFinder(
    private val getSavedPromocodes: CartLoader
) {
    // Returns the most recently saved promo code that belongs to one of the personal promotions.
    fun findApplicablePromoCode(personalPromotions: List<PersonalPromotion>) : String? {
        // Promotions with no code are dropped. The set gives constant-time lookups below.
        val allPersonalPromoCodes = personalPromotions.mapNotNull { promotion ->
            promotion.promotionCode?.code
        }.toSet()

        val savedCodes = getSavedPromocodes.loadCart()
        // findLast makes the loaded list's order decide the result. An empty list or no match
        // gives null.
        val applicableCode = savedCodes.findLast { code ->
            code in allPersonalPromoCodes
        }

        return applicableCode
    }
}
