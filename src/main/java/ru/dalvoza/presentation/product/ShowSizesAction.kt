/*
 * Saves the availabilities on the presenter, shows their non-null sizes on the UI scheduler, then
 * emits the original list.
 */
package ru.dalvoza.presentation.product

import io.reactivex.Single
import ru.dalvoza.domain.cart.ProductAvailability

internal class ShowSizesAction(private val presenter: ProductPresenter) : Function1<List<ProductAvailability>, Single<List<ProductAvailability>>> {
    override fun invoke(availabilities: List<ProductAvailability>): Single<List<ProductAvailability>> {
        // Runs eagerly when invoke is called, before anyone subscribes to the returned Single.
        presenter.availabilities = availabilities

        return availabilities
            .mapNotNull(ProductAvailability::size)
            .let { Single.just(it) }
            .observeOn(presenter.rxSchedulers.ui())
            .doOnSuccess(presenter.view::showSizes)
            .map { availabilities }
    }
}
