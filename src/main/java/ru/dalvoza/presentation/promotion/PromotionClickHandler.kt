/*
 * Opens the detail screen of the tapped promotion by sending a forward command to the parent
 * fragment's root router.
 */
package ru.dalvoza.presentation.promotion

import app.navigation.ForwardCommand
import app.navigation.RouteScreen
import app.navigation.RouterProvider
import viewmapping.PromoDetails

internal class PromotionClickHandler(
    private val fragment: PromotionsFragment
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        // Throws ClassCastException if the row is not a PromoDetails.
        val promotion = fragment.adapter.getItem(position) as PromoDetails
        val router = (fragment.parentFragment as RouterProvider).root
        router.execute(ForwardCommand(RouteScreen(fragment.promotionRouter.createPromotionScreen(promotion.id))))
    }
}
