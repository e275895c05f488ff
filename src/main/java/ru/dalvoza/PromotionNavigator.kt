/*
 * Declares factories for promotion and promo-code screens, each returning a concrete fragment
 * type, plus the PromotionRoute in use. Applying a promo code needs a cart snapshot together with
 * the delivery type, while the bottom sheet needs only a promo code string.
 */
package ru.dalvoza

import ru.dalvoza.domain.order.CartDeliveryType
import ru.dalvoza.domain.promotion.PersonalPromotion
import ru.dalvoza.presentation.design.dialog.BottomSheetWithRouterFragment
import ru.dalvoza.presentation.promotion.PromotionsFragment
import ru.dalvoza.presentation.promotion.details.PromotionFragment
import ru.dalvoza.presentation.promotion.promocode.PromoCodesFragment
import ru.dalvoza.presentation.promotion.promocode.apply.ApplyPromoCodeFragment
import ru.dalvoza.presentation.promotion.promocode.info.ui.PromoCodeInfoFragment
import viewmapping.CartSnapshot

interface PromotionNavigator {
    val promotionRoute: PromotionRoute

    fun createPromotionScreen(promotionUuid: String): PromotionFragment

    fun createApplyPromoCodeScreen(cartSnapshot: CartSnapshot, deliveryType: CartDeliveryType): ApplyPromoCodeFragment

    /**
     * Returns the general router-backed bottom sheet type, not a promo-code-specific fragment.
     */
    fun createBottomSheetFragment(promocode: String): BottomSheetWithRouterFragment

    fun createPromotionsScreen(needShowFavorite: Boolean): PromotionsFragment

    fun createPromoCodesScreen(): PromoCodesFragment

    fun createPromoCodeInfoScreen(promotion: PersonalPromotion): PromoCodeInfoFragment
}
