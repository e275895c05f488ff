/*
 * Reloads the product screen's data on a debounced click, choosing how to load from what the
 * presenter already holds: a loaded product, or the selection the screen was opened with.
 */
package ru.dalvoza.presentation.product

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

internal class BuyClickListener(private val clickTime: Ref.LongRef, private val fragment: ProductFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val currentTime = SystemClock.elapsedRealtime()
        // Accepts a click only after the shared deadline has passed; for example, a click at
        // 10,000 ms sets the deadline to 10,500, so a click at 10,300 is dropped.
        if (currentTime > clickTime.element) {
            clickTime.element = currentTime + 500L
            val presenter = fragment.presenter
            if (presenter.hasProduct) {
                val requireProduct = presenter.requireProduct()
                presenter.loadProduct(requireProduct.productId, false)
                presenter.loadRecommendedProducts()
            } else {
                // With no product loaded, an article selection loads by article with true, a
                // product selection resubscribes, and any other value does nothing.
                val arguments = presenter.arguments
                if (arguments is Selection2.FromArticle) {
                    presenter.loadProduct(arguments.article, true)
                } else if (arguments is Selection2.FromProduct) {
                    presenter.subscribeToChanges()
                }
            }
        }
    }
}
