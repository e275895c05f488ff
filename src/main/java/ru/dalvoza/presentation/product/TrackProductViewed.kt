/*
 * Sends a product-viewed analytics event for the emitted Product through the presenter's tracker.
 */
package ru.dalvoza.presentation.product

import events.ProductViewedEvent
import ru.dalvoza.analytics.constants.AnalyticsView
import ru.dalvoza.analytics.constants.Currency
import ru.dalvoza.domain.catalog.Product

internal class TrackProductViewed(private val presenter: ProductPresenter) : (Any?) -> Any? {
    override fun invoke(p1: Any?) {
        val product = p1 as Product
        val analytics = presenter.analytics

        val view = AnalyticsView.SPLASH
        val currency = Currency.RUB
        val items = listOf(
            ProductViewedEvent.Item(product.price, product.productId, product.productName)
        )
        // The product price is used both as the event total and in the single item built above.
        analytics.tracker.track(ProductViewedEvent(product.price, items))
    }
}
