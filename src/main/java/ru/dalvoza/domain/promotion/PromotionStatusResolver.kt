/*
 * Maps a personal promotion, plus an optional code the user entered, to a promo-code status.
 */
package ru.dalvoza.domain.promotion

class PromotionStatusResolver {

    fun resolveStatus(
        promotion: PersonalPromotion,
        enteredCode: String? = null
    ): PromoCodeStatus {
        val promoCode = promotion.promoCode
        // The checks run in order: a present promo code decides the status by itself, so
        // requiresRegistration is consulted only when promoCode is null.
        return when {
            promoCode != null -> with(promoCode) {
                when {
                    PromotionCode.Action.USE in actions -> when {
                        // An entered code equal to the promotion's code, for example "SAVE10"
                        // against "SAVE10", gives Unavailable; any other entered text gives
                        // CanBeUsed.
                        code == enteredCode -> PromoCodeStatus.Unavailable
                        else -> PromoCodeStatus.CanBeUsed(
                            code = code
                        )
                    }
                    else -> PromoCodeStatus.Expired
                }
            }
            // Without a code, a registration-only promotion is Limited if REGISTER is among its
            // actions and NotFound otherwise; every remaining case is Expired.
            promotion.requiresRegistration -> when {
                PersonalPromotion.Action.REGISTER in promotion.actions -> PromoCodeStatus.Limited
                else -> PromoCodeStatus.NotFound
            }
            else -> PromoCodeStatus.Expired
        }
    }
}
