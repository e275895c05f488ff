/*
 * Handles a size tap. It takes the size string at the tapped index from sizeAdapter, tracks a
 * SizeSelectedEvent for it, stores it as the presenter's selectedSize and refreshes the
 * add-to-cart state with the matching availability.
 */
package ru.dalvoza.presentation.product

import events.ProductEventData
import events.SizeSelectedEvent
import ru.dalvoza.analytics.constants.AnalyticsView

class SizeSelectionHandler(
    private val fragment: ProductFragment
) : (Number) -> Unit {
    override fun invoke(index: Number) {
        // An index outside sizeAdapter.items throws IndexOutOfBoundsException before anything is
        // tracked or stored.
        val selectedSize = (fragment.sizeAdapter.items as List<String>)[index.toInt()]
        val productPresenter = fragment.presenter
        val product = productPresenter.requireProduct()
        // The event carries the price for the chosen size and the discount difference only when
        // positive. For example, 0.0 or -5.0 are sent as null, while 12.5 is sent as is.
        productPresenter.productAnalytics.tracker.track(
            SizeSelectedEvent(
                AnalyticsView.PRODUCT, ProductEventData(
                    product.productId,
                    product.productName,
                    selectedSize,
                    product.getPriceForSize(selectedSize).price,
                    null,
                    product.getDiscountDifference().takeIf { dv ->
                        dv > 0.0
                    },
                    null
                )
            )
        )
        productPresenter.selectedSize = selectedSize
        // find returns the first availability whose size equals the selection, or null when none
        // matches, in which case showAddToCartState receives null.
        val availability = productPresenter.availabilities.find {
            it.size == selectedSize
        }
        productPresenter.showAddToCartState(productPresenter.selectedSize, availability)
    }
}
