/*
 * Builds the promotion screens as new fragments. Most factories store their inputs in the
 * fragment's arguments under string keys. The promotion popup is not built directly: it goes into
 * a bottom sheet as a parcelable request, and the sheet asks that request for the popup fragment.
 * The route config given at construction is only passed through.
 */
package ru.dalvoza

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlinx.parcelize.Parcelize
import ru.dalvoza.domain.order.CartDeliveryType
import ru.dalvoza.domain.promotion.PersonalPromotion
import ru.dalvoza.presentation.design.dialog.BottomSheetWithRouterFragment
import ru.dalvoza.presentation.design.dialog.ParcelableBase
import ru.dalvoza.presentation.promotion.PromotionsFragment
import ru.dalvoza.presentation.promotion.details.PromotionFragment
import ru.dalvoza.presentation.promotion.dialog.ui.PromotionPopupFragment
import ru.dalvoza.presentation.promotion.promocode.PromoCodesFragment
import ru.dalvoza.presentation.promotion.promocode.apply.ApplyPromoCodeFragment
import ru.dalvoza.presentation.promotion.promocode.info.ui.PromoCodeInfoFragment
import viewmapping.CartSnapshot

class PromotionNavigatorImpl(
    config: PromotionRoute,
) : PromotionNavigator {

    /**
     * The given config is exposed unchanged as promotionRoute.
     */
    override val promotionRoute: PromotionRoute = config

    /**
     * Each factory adds to any existing arguments instead of replacing the Bundle.
     */
    override fun createPromotionScreen(promotionId: String): PromotionFragment = PromotionFragment().apply {
        arguments = (arguments ?: Bundle()).apply {
            // Keys are plain strings, so the reading side has to use exactly this text.
            putString("promotion_id", promotionId)
        }
    }

    override fun createApplyPromoCodeScreen(cart: CartSnapshot, deliveryType: CartDeliveryType): ApplyPromoCodeFragment =
        ApplyPromoCodeFragment().apply {
            arguments = (arguments ?: Bundle()).apply {
                // The cart goes in as a Parcelable, while the delivery type goes in as a
                // Serializable.
                putParcelable("cart", cart)
                putSerializable("delivery_type", deliveryType)
            }
        }

    /**
     * The sheet gets a request object rather than a fragment, with an empty list as its second
     * argument.
     */
    override fun createBottomSheetFragment(promotionSlug: String): BottomSheetWithRouterFragment =
        BottomSheetWithRouterFragment.newInstance(PromotionPopupRequest(promotionSlug), emptyList())

    /**
     * The banner flag goes through the screen's own newInstance instead of arguments filled here.
     */
    override fun createPromotionsScreen(showBanners: Boolean): PromotionsFragment = PromotionsFragment.newInstance(showBanners)

    /**
     * This screen gets no arguments from this factory.
     */
    override fun createPromoCodesScreen(): PromoCodesFragment = PromoCodesFragment()

    override fun createPromoCodeInfoScreen(personalPromotion: PersonalPromotion): PromoCodeInfoFragment =
        PromoCodeInfoFragment().apply {
            arguments = (arguments ?: Bundle()).apply {
                // Keys differ in style here (upper case with an ARG_ prefix, against lower case
                // above), so each must be copied exactly when read.
                putParcelable("ARG_PERSONAL_PROMOTION", personalPromotion)
            }
        }

    /**
     * Holds only the slug; createFragment returns a new popup with that slug on every call.
     */
    @Parcelize
    class PromotionPopupRequest(val promotionSlug: String) : ParcelableBase() {
        override fun createFragment(): Fragment = PromotionPopupFragment().apply {
            arguments = (arguments ?: Bundle()).apply {
                putString("ARG_PROMOTION_SLUG", promotionSlug)
            }
        }
    }
}
