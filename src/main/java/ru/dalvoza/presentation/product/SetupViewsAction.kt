/*
 * Opens the product's reviews when reviewsUrl is non-null, passing Source.Online for an authorized
 * customer and Source.Fallback otherwise. A null URL leaves the screen unchanged.
 */
package ru.dalvoza.presentation.product

import source.Source

class SetupViewsAction(
    private val fragment: ProductFragment
) : () -> Unit {
    override fun invoke() {
        val productPresenter = fragment.presenter
        val reviewsUrl = productPresenter.requireProduct().reviewsUrl
        if (reviewsUrl != null) {
            if (productPresenter.isCustomerAuthorized()) {
                productPresenter.view.openReviews(reviewsUrl, Source.Online)
            } else {
                productPresenter.view.openReviews(reviewsUrl, Source.Fallback)
            }
        }
    }
}
