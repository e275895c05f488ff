package ru.dalvoza.presentation.product

import io.reactivex.Single
import ru.dalvoza.domain.cart.ProductAvailability

/**
 * Duplicate sellers keep their first occurrence. recommendedItems is set before the UI step. For
 * example, 5 distinct sellers show 3 and a remaining count of 2.
 */
internal class ShowSellersAction(private val presenter: ProductPresenter)
    : Function1<List<ProductAvailability>, Single<List<ProductAvailability>>> {

    // Shows the first three distinct sellers and the number of the remaining ones,
    // then passes the original availabilities on.
    override operator fun invoke(availabilities: List<ProductAvailability>): Single<List<ProductAvailability>> = availabilities.asSequence()
        .flatMap(SellersOfAvailability)
        .distinctBy(SellerId)
        .map(SellerToRecommendedItem)
        .toList()
        .also { presenter.recommendedItems = it }
        .let { Single.just(it) }
        .observeOn(presenter.rxSchedulers.ui())
        .doOnSuccess { presenter.view.showSellers(it.drop(3).size, it.take(3)) }
        .doOnError(ShowSellersError)
        .map { availabilities }
}
