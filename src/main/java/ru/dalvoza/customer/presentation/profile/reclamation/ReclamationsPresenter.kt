/*
 * Loads reclamations page by page into the view and reloads them whenever the change stream emits.
 * start subscribes to that stream and makes the first load; onRefresh and reload rerun the same
 * paging, differing only in whether the loading indicator is shown. Each load hands PageReceiver a
 * page fetch, a mapping to list items and the view callbacks for the list, its state, errors and
 * indicators.
 */
package ru.dalvoza.customer.presentation.profile.reclamation

import io.reactivex.Single
import model.Reclamation2
import model.toReclamationStatusFormatter
import app.reclamations.OrderItemsPageUseCase
import app.reclamations.OrderTotalUseCase
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.customer.presentation.profile.order.OrderListAdapter.OrderListItem.ReclamationItem
import ru.dalvoza.domain.Empty
import ru.dalvoza.presentation.base.AbstractPresenter
import ru.dalvoza.presentation.base.recyclerview.paging.PageReceiver

class ReclamationsPresenter(
    private val rxSchedulers: RxSchedulers,
    getReclamations: OrderItemsPageUseCase,
    subscribeToReclamationChanging: OrderTotalUseCase
) : AbstractPresenter<ReclamationsView>(), ReclamationsPresenterContract {

    private val getReclamations: OrderItemsPageUseCase

    private val pageReceiver = PageReceiver(disposables, rxSchedulers, 20)

    private val subscribeToReclamationChanging: OrderTotalUseCase

    init {
        this.getReclamations = getReclamations
        // Kept equal to the 20 given to PageReceiver so the use case and the receiver agree on
        // page size.
        this.getReclamations.pageSize = 20
        this.subscribeToReclamationChanging = subscribeToReclamationChanging
    }

    override fun reload() = loadReclamations(showLoading = false)

    override fun onReclamationClicked(reclamation: Reclamation2) = view.openReclamationDetails(reclamation)

    override fun onRefresh() = loadReclamations(true)

    private fun loadReclamations(showLoading: Boolean) {
        pageReceiver.retry2()

        // Fetches each page through the use case, then maps every Reclamation2 via
        // toReclamationStatusFormatter into a ReclamationItem, wrapped in a Single.
        pageReceiver.startPaging(
            { page ->
                getReclamations.execute(OrderItemsPageUseCase.OrderItemsPageParams(page))
            },
            { _, items ->
                Single.just(items
                    .map(::toReclamationStatusFormatter)
                    .map(::ReclamationItem))
            },
            view::showReclamations,
            view::showReclamationsLoadingState,
            {
                view.hideRefreshing()
                view.hideLoading()
            },
            view::showError,
            {},
            {
                view.showRefreshing()
                view.hideLoading()
            },
            {
                // Only start and onRefresh pass true; reload keeps the indicator hidden.
                if (showLoading) {
                    view.showLoading()
                }
            })
    }

    override fun start() {
        // Each emission reloads with the loading indicator; errors are swallowed by the empty
        // handler, and the subscription joins disposables.
        subscribeToReclamationChanging
            .execute(Empty)
            .subscribeOn(rxSchedulers.ioScheduler())
            .observeOn(rxSchedulers.mainThreadScheduler())
            .subscribe({ this.loadReclamations(showLoading = true) }, {})
            .apply { addDisposable(disposables, this) }

        loadReclamations(showLoading = true)
    }

}
