/*
 * Builds an Rx paged list in which each page request from the pager loads a Page, reports its
 * counts, transforms its items and delivers them to the pager's listener on the main thread. Page
 * 1 drives the empty, initial and error callbacks, while later pages only switch the loading
 * footer state. Every subscription goes into the shared CompositeDisposable, so disposing it stops
 * both the paged-list stream and page loads.
 */
package ru.dalvoza.presentation.base.recyclerview.paging

import androidx.paging.PagedList
import androidx.paging.RxPagedListBuilder
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.DisposableHelper
import io.reactivex.internal.functions.Functions
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.domain.NotFoundException
import ru.dalvoza.domain.common.Page

class PageReceiver(
    private val disposables: CompositeDisposable,
    private val rxSchedulers: RxSchedulers,
    private val pageSize: Int
) {

    /**
     * Does nothing until startPaging replaces it with the pager's retry.
     */
    var retryItemsLoading: () -> Unit = {}

    /**
     * Holds only the latest page load and starts disposed, so retry2 has nothing to cancel before
     * paging starts.
     */
    private var pagingDisposable: Disposable = DisposableHelper.DISPOSED

    /**
     * Integer half of pageSize: 20 gives 10, and 15 gives 7.
     */
    private val prefetchDistance = pageSize / 2

    fun <INPUT> startPaging(
        pageLoader: (page: Int) -> Single<Page<INPUT>>,
        itemsTransformer: (pageIndex: Int, data: List<INPUT>) -> Single<List<Any>>,
        pagedListReceiveInvoker: (items: PagedList<Any>) -> Unit,
        loadingStateInvoker: (state: LoadingState?) -> Unit,
        emptyStateInvoker: () -> Unit,
        errorStateInvoker: (e: Throwable) -> Unit,
        notFoundStateInvoker: (e: Throwable) -> Unit,
        initialLoadStateInvoker: () -> Unit,
        beforeInitialLoadInvoker: () -> Unit
    ) {
        // Runs synchronously before any pager or paged list is created.
        beforeInitialLoadInvoker.invoke()

        // Each call overwrites pagingDisposable, so earlier loads are reachable only through
        // disposables.
        val pager = RecommendedPager { pageIndex: Int, itemsListener: ItemsListener ->
            pagingDisposable = pageLoader.invoke(pageIndex)
                .doOnSuccess { page ->
                    itemsListener.onItemsRangeInserted(page.count, page.items.size)
                }
                .flatMap { itemsTransformer.invoke(pageIndex, it.items) }
                .subscribeOn(rxSchedulers.ioScheduler())
                .observeOn(rxSchedulers.mainThreadScheduler())
                .doOnSubscribe {
                    // Page 1 shows no footer progress; its outcome goes to the empty or initial
                    // callbacks instead.
                    if (pageIndex > 1) {
                        loadingStateInvoker.invoke(LoadingState.PROCESS)
                    }
                }
                .doOnSuccess { result ->
                    if (pageIndex > 1) {
                        loadingStateInvoker.invoke(null)
                    }

                    // Emptiness is checked after transformation, so a transformer that returns an
                    // empty list also gives the empty state.
                    if (pageIndex == 1 && result.isEmpty()) {
                        emptyStateInvoker.invoke()
                    } else if (pageIndex == 1) {
                        initialLoadStateInvoker.invoke()
                    }
                }
                .subscribe(
                    itemsListener::onItems,
                    { error ->
                        if (error is NotFoundException) {
                            // A NotFoundException on any page delivers an empty item list before
                            // the not-found callback runs.
                            itemsListener.onItems(emptyList())
                            notFoundStateInvoker(error)
                        } else if (pageIndex == 1) {
                            errorStateInvoker(error)
                        } else {
                            loadingStateInvoker.invoke(LoadingState.ERROR)
                        }
                    }
                )
            disposables.add(pagingDisposable)
        }

        retryItemsLoading = pager::retry

        val factory = PagingDataSourceFactory(pager = pager)

        val pagedListConfig = PagedList.Config.Builder()
            .setPrefetchDistance(prefetchDistance)
            .setPageSize(pageSize)
            .setInitialLoadSizeHint(pageSize)
            .build()

        // Page fetches run on the io scheduler, and each built PagedList is passed to the caller
        // as is.
        val pagedListDisposable = RxPagedListBuilder(dataSourceFactory = factory, config = pagedListConfig)
            .setFetchScheduler(rxSchedulers.ioScheduler())
            .buildObservable()
            .subscribe(pagedListReceiveInvoker, Functions.ON_ERROR_MISSING)

        disposables.add(pagedListDisposable)
    }

    /**
     * Cancels only the latest page load and leaves the paged-list stream subscribed.
     */
    fun retry2() {
        pagingDisposable.dispose()
    }
}
