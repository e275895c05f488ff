/*
 * Loads size and availability data for the presenter's current product and the cart quantities per
 * size, then updates the view. Availability passes through the presenter's showSizes and
 * showSellers steps, and selectSize then picks selectedAvailabilityId. After that the cart
 * quantities are fetched, stored and shown. The subscription is added to presenter.disposables,
 * and its errors go to view.showError.
 */
package ru.dalvoza.presentation.product

import ru.dalvoza.domain.cart.CartForProductsUseCase
import ru.dalvoza.domain.cart.GetProductAvailabilityUseCase
import viewmapping.AvailabilityEntry

internal class ProductAvailabilityLoader(private val presenter: ProductPresenter) : (Any?) -> Any? {
    override fun invoke(p1: Any?) {
        presenter.view.showLoading()
        val usecase = presenter.getProductAvailabilities.fetchAvailability(
            GetProductAvailabilityUseCase.ProductAvailabilityParams(presenter.requireProduct().productId)
        ).flatMap(
            presenter.showSizes()
        ).flatMap(
            presenter.showSellers()
        ).doOnSuccess { availabilities ->
            presenter.selectedAvailabilityId =
                presenter.productSizeSelector.selectSize(
                    presenter.selectedAvailabilityId,
                    availabilities,
                    presenter.requireProduct().sizeProperties
                )
        }.flatMap {
            val productId = presenter.requireProduct().productId
            val params = CartForProductsUseCase.ProductIdParams(productId)
            // The inner chain subscribes on io. It maps each cart quantity to an
            // AvailabilityEntry(sizeId, quantity) and hops to the main thread before touching
            // presenter and view.
            presenter.getCartProductQuantities.repository.getCartProductQuantities(productId)
                .map { quantities ->
                    quantities.map { quantity ->
                        AvailabilityEntry(
                            quantity.sizeId,
                            quantity.quantity
                        )
                    }
                }
                .observeOn(presenter.rxSchedulers.mainThreadScheduler())
                .doOnSuccess { entries ->
                    presenter.sizeQuantities = entries
                    // sizeQuantities keeps every entry, but the view gets only those with a size.
                    // For example, [(null,2),(5,1)] shows only (5,1).
                    presenter.view.showSizeQuantities(entries.filter { it.sizeId != null })
                }
                .subscribeOn(presenter.rxSchedulers.ioScheduler())
        }
        val consume =
            usecase
                .subscribeOn(
                    presenter.rxSchedulers.ioScheduler()
                )
                .observeOn(presenter.rxSchedulers.mainThreadScheduler())
                .doAfterSuccess {
                    // doAfterSuccess runs after the success consumer below. hideLoading therefore
                    // follows showSelectedSize, and it is not called on the error path.
                    presenter.view.hideLoading()
                }
                .subscribe({
                    // Uses the selectedAvailabilityId set in the doOnSuccess above.
                    val availabilityId = presenter.findSelectedAvailability()
                    presenter.showAddToCartState(
                        presenter.selectedAvailabilityId,
                        availabilityId
                    )
                    presenter.view.showSelectedSize(presenter.selectedAvailabilityId)
                }, presenter.view::showError)
        presenter.addDisposable(presenter.disposables, consume)
    }
}
