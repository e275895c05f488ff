/*
 * Starts a paged stream of items. startPaging builds a PagingDataSource whose items come from a
 * PagingItemsCallback, which wraps the page loader and the state invokers. It also exposes the
 * source's retry as retryItemsLoading. The source's factory maps each item with itemsTransformer,
 * and RxPagedListBuilder turns it into an observable of PagedList that is fetched on the io
 * scheduler. Each list it emits goes to pagedListReceiveInvoker. The subscription is added to the
 * shared disposables, so clearing them stops delivery.
 */
package ru.dalvoza.presentation.base.recyclerview.universal_paging

import androidx.paging.PagedList
import androidx.paging.RxPagedListBuilder
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.DisposableHelper
import io.reactivex.Single
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.domain.common.PageRequest
import ru.dalvoza.domain.common.UniversalPage

class UniversalPageReceiver<T : Any> internal constructor(
        internal val disposables: CompositeDisposable,
        internal val rxSchedulers: RxSchedulers
) {

  /**
   * Does nothing until startPaging replaces it. Each call to startPaging points it at the retry of
   * the newest source.
   */
  internal var retryItemsLoading: () -> Unit = {}
  internal var pagingDisposable: Disposable = DisposableHelper.DISPOSED

  /**
   * Used only as the prefetch distance. The page size and the initial load hint are 10, so the
   * next page is requested once the list is within 5 items of its loaded end.
   */
  private val pageSize = 5

  fun startPaging(
          pageLoader: (request: PageRequest) -> Single<UniversalPage<T>>,
          itemsTransformer: (T) -> Any,
          pagedListReceiveInvoker: (PagedList<Any>) -> Unit,
          loadingStateInvoker: (isLoading: Boolean) -> Unit = {},
          emptyStateInvoker: () -> Unit = {},
          errorStateInvoker: (retryAction: () -> Unit) -> Unit = {},
          notFoundStateInvoker: ( () -> Unit) -> Unit = { _ -> },
          initialLoadStateInvoker: () -> Unit = {},
          beforeInitialLoadInvoker: () -> Unit = {}
  ) {
    // A null page size and page ask for the first page; the same key is also given to the
    // builder.
    val initialLoadKey = PageRequest(pageSize = null, page = null)
    // Runs before any source or subscription exists.
    beforeInitialLoadInvoker()
    PagingDataSource<T>(initialLoadKey,
            PagingItemsCallback(
                     pageLoader = pageLoader,
                    startLoadingInvoker = loadingStateInvoker,
                    emptyInvoker = emptyStateInvoker,
                    preSuccessInvoker = initialLoadStateInvoker,
                    notFoundInvoker = notFoundStateInvoker,
                    specialStatesReceiver = errorStateInvoker,
                    parents = this
            )
    ).apply {
      retryItemsLoading = this::retry
    }.run {
      val factory = PagingDataSourceFactory(this)
      RxPagedListBuilder<PageRequest, Any>(
              factory.map(itemsTransformer),
              PagedList.Config.Builder().setPrefetchDistance(pageSize).setPageSize(10).setInitialLoadSizeHint(10).build()
      ).run {
        setInitialLoadKey(initialLoadKey)
        setFetchScheduler(rxSchedulers.ioScheduler())
        buildObservable()
      }.apply {
        // The list subscription is tied to disposables, which are owned outside this class.
        disposables.add(subscribe(pagedListReceiveInvoker))
      }
    }


  }

}
