/*
 * Builds a PromotionLabelViewModel from a promotion and its promo code status. The label text is
 * the promotion name, the icon is chosen from the status, and both click callbacks are passed
 * through unchanged.
 */
package ru.dalvoza.product

import ru.dalvoza.domain.promotion.PersonalPromotion
import ru.dalvoza.domain.promotion.PromoCodeStatus

class PromotionLabelFactory {

    fun create(promotion: PersonalPromotion, promocodeState: PromoCodeStatus, onClick: () -> Unit, onIconClick: () -> Unit): PromotionLabelViewModel {
        return PromotionLabelViewModel(
            text = promotion.name,
            icon = when (promocodeState) {
                is PromoCodeStatus.CanBeUsed -> PromotionLabelViewModel.PromocodeIcon.COPY_PROMOCODE
                // NotFound maps to LOGIN and Unavailable to COPIED, matched by equality, while
                // CanBeUsed and Expired are matched by type.
                PromoCodeStatus.NotFound -> PromotionLabelViewModel.PromocodeIcon.LOGIN
                PromoCodeStatus.Unavailable -> PromotionLabelViewModel.PromocodeIcon.COPIED
                is PromoCodeStatus.Expired -> null
                PromoCodeStatus.Limited -> PromotionLabelViewModel.PromocodeIcon.REGISTER_IN_PROMOTION
            },
            onClick = onClick,
            onIconClick = onIconClick,
        )
    }


    /**
     * The same label, for callers that map promotions to labels.
     */
    fun map(promotion: PersonalPromotion, promocodeState: PromoCodeStatus, onClick: () -> Unit, onIconClick: () -> Unit): PromotionLabelViewModel =
        create(promotion, promocodeState, onClick, onIconClick)
}
