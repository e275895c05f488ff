/*
 * Loads favourite lists through a PageReceiver and pushes the pages and load states to viewState.
 * start must be called to subscribe to list-change and authorization events and to trigger the
 * first load. While isActive is set, those events only mark reloadPending instead of reloading at
 * once. Subscriptions and paging share disposables, so both are released together.
 */
package ru.dalvoza.favorites.list

import catalog.EmptyObservableUseCase
import catalog.GetFavoriteListUseCase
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
    private val getFavoriteLists: GetFavoriteListUseCase
) : AbstractPresenter<FavoriteListsMvpView>(), FavoriteListsView {

    /**
     * The receiver shares the presenter's disposables and is configured with 20 as its third
     * argument.
     */
    private val pageReceiver: PageReceiver = PageReceiver(disposables, rxSchedulers, 20)

    /**
     * Holds the last value passed to setSwipeRefreshing.
     */
    private var isActive = false

    // Set when a reload is deferred while isActive; handled in showAddListDialog
    private var reloadPending = false

    override fun setSwipeRefreshing(swipeRefreshing: Boolean) {
        isActive = swipeRefreshing
    }

    /**
     * Both this and showLoading restart loading from scratch. The flag only decides whether
     * showProgress runs before the initial page.
     */
    override fun hideLoading() {
        getFavoriteProducts(false)
    }

    override fun showLoading() {
        getFavoriteProducts(true)
    }

    /**
     * Retries item loading through the existing paging run instead of starting a new one.
     */
    override fun showEmptyState() {
        pageReceiver.retryItemsLoading()
    }

    override fun editList(item: FavoriteListView) {
        // Does nothing when the list has no link, which matches the share icon being hidden in
        // that case.
        viewState.shareList(item.link ?: return)
    }

    override fun openList(item: FavoriteListView) {
        viewState.showItemMenu(item)
    }

    override fun showAddListDialog() {
        // When no reload is pending this is a no-op. The flag is cleared only after the reload has
        // been started.
        if (reloadPending) getFavoriteProducts(showLoading = true).also { reloadPending = false }
    }

    override fun start() {
        // List changes reload at once unless isActive, in which case they mark a pending reload.
        // Errors are swallowed.
        subscribeToFavoriteListChanges.buildUseCaseObservable(Empty)
            .subscribeOn(rxSchedulers.ioScheduler())
            .observeOn(rxSchedulers.mainThreadScheduler())
            .subscribe({ if (isActive) reloadPending = true else getFavoriteProducts(showLoading = true) }, {})
            .also { addDisposable(disposables, it) }

        // Any authorization emission is handled the same way as a list change.
        subscribeToAuthorization.execute(Empty)
            .subscribeOn(rxSchedulers.ioScheduler())
            .observeOn(rxSchedulers.mainThreadScheduler())
            .subscribe(
                {
                    if (isActive) reloadPending = true
                    else getFavoriteProducts(showLoading = true)
                },
                {}
            )
            .also { addDisposable(disposables, it) }

        // The first load runs even when isActive is already set.
        getFavoriteProducts(showLoading = true)
    }

    /**
     * Each page is fetched by offset and mapped to FavoriteListView items. Empty and initial-load
     * outcomes both stop the refresh indicator, while not-found only hides progress.
     */
    private fun getFavoriteProducts(showLoading: Boolean) {
        pageReceiver.retry2()
        pageReceiver.startPaging(
            pageLoader = { offset -> getFavoriteLists(GetFavoriteListUseCase.Params(offset)) },
            itemsTransformer = { offset, list -> Single.just<List<Any>>(FavoriteListViewMapper.map(list)) },
            pagedListReceiveInvoker = viewState::submitList,
            loadingStateInvoker = viewState::setLoadingState,
            emptyStateInvoker = {
                viewState.showEmptyState()
                viewState.hideRefreshing()
            },
            errorStateInvoker = viewState::showError,
            notFoundStateInvoker = { viewState.hideProgress() },
            initialLoadStateInvoker = {
                viewState.hideProgress()
                viewState.hideRefreshing()
            },
            beforeInitialLoadInvoker = { if (showLoading) viewState.showProgress() }
        )
    }

}
