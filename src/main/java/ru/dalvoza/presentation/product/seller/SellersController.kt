/*
 * Epoxy controller that turns each seller in the list into one row model in list order, giving
 * every row the same click callback.
 */
package ru.dalvoza.presentation.product.seller

import android.view.View
import com.airbnb.epoxy.TypedEpoxyController
import viewmapping.RecommendedItem

class SellersController(
    private val onClick:(View, RecommendedItem) -> Unit,
) : TypedEpoxyController<List<RecommendedItem>>() {
    override fun buildModels(data: List<RecommendedItem>) {
        data.forEach { seller ->
            SellerEpoxyModel(
                seller = seller,
                onClick = onClick
            ).addTo(this)
        }
    }
}
