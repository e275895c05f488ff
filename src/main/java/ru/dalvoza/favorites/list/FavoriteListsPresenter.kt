package ru.dalvoza.favorites.list

import catalog.EmptyObservableUseCase
import catalog.OrderUseCase
import io.reactivex.Single
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.domain.Empty
import ru.dalvoza.domain.auth.ObserveAuthUseCase
import ru.dalvoza.presentation.base.AbstractPresenter
import ru.dalvoza.presentation.base.recyclerview.paging.PageReceiver
import viewmapping.FavoriteListView
import viewmapping.FavoriteListViewMapper

class FavoriteListsPresenter(
    private val rxSchedulers: RxSchedulers,
    private val subscribeToFavoriteListChanges: EmptyObservableUseCase,
    private val subscribeToAuthorization: ObserveAuthUseCase,
    private val getFavoriteLists: OrderUseCase
) : AbstractPresenter<FavoriteListsMvpView>(), FavoriteListsView {

    /**
     * Takes the presenter's disposables, so paging requests are disposed along with the
     * presenter's own subscriptions.
     */
    private val pageReceiver: PageReceiver = PageReceiver(disposables, rxSchedulers, 20)

    /**
     * Mirrors the last setSwipeRefreshing value. While true, change and auth events defer their
     * reload instead of running it.
     */
    private var isActive = false

    // Set when a reload is deferred while isActive; handled in showAddListDialog
    private var reloadPending = false

    override fun setSwipeRefreshing(swipeRefreshing: Boolean) {
        isActive = swipeRefreshing
    }

    override fun hideLoading() {
        getFavoriteProducts(false)
    }

    override fun showLoading() {
        getFavoriteProducts(true)
    }

    override fun showEmptyState() {
        pageReceiver.retry()
    }

    override fun editList(item: FavoriteListView) {
        viewState.showMessage(item.link ?: return)
    }

    override fun openList(item: FavoriteListView) {
        viewState.showItemMenu(item)
    }

    override fun showAddListDialog() {
        // The flag is cleared only after the deferred reload has been started.
        if (reloadPending) getFavoriteProducts(showLoading = true).also { reloadPending = false }
    }

    override fun start() {
        // List changes never reload directly. They only mark a pending reload while isActive and
        // are dropped otherwise. Errors are swallowed.
        subscribeToFavoriteListChanges.buildEmptyObservable(Empty.INSTANCE)
            .subscribeOn(rxSchedulers.ioScheduler())
            .observeOn(rxSchedulers.mainThreadScheduler())
            .subscribe({ if (isActive) reloadPending = true }, {})
            .also { addDisposable(disposables, it) }

        subscribeToAuthorization.execute(Empty.INSTANCE)
            .subscribeOn(rxSchedulers.ioScheduler())
            .observeOn(rxSchedulers.mainThreadScheduler())
            .subscribe(
                {
                    // Auth changes reload at once unless isActive, in which case they wait for
                    // showAddListDialog.
                    if (isActive) reloadPending = true
                    else getFavoriteProducts(showLoading = true)
                },
                {}
            )
            .also { addDisposable(disposables, it) }

        // The first load runs after both subscriptions are registered.
        getFavoriteProducts(showLoading = true)
    }

    private fun getFavoriteProducts(showLoading: Boolean) {
        // Every call restarts paging from scratch via reset, whatever the previous state.
        pageReceiver.reset()
        pageReceiver.startPaging(
            pageCache = { offset -> getFavoriteLists.buildDelayedList(OrderUseCase.Params(offset)) },
            mapper = { offset, list -> Single.just(FavoriteListViewMapper.map(list)) },
            dataFetched = viewState::showLists,
            loadingStateChanged = viewState::showListsLoadingState,
            noMoreResults = {
                viewState.hideEmptyMessage()
                viewState.showEmptyMessage()
            },
            error = viewState::showError,
            unexpectedError = { viewState.hideProgress() },
            result = {
                viewState.hideProgress()
                viewState.showEmptyMessage()
            },
            preExecute = { if (showLoading) viewState.showProgress() }
        )
    }

}
