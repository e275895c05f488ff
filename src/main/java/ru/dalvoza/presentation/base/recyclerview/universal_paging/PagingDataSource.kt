/*
 * Wraps a page-request callback in the Paging library's page-keyed source. loadInitial and
 * loadAfter each wrap the library's callback in a PendingLoad, store it as the latest load and
 * pass it to loadPage. loadPage asks that load for its key. With a key, it calls itemsCallback
 * with a PageLoadCallback that completes the load when a page arrives. Without a key, it completes
 * the load at once with an empty page whose nextPage is null. retry runs loadPage again on the
 * load stored last.
 */
package ru.dalvoza.presentation.base.recyclerview.universal_paging

import androidx.paging.PageKeyedDataSource
import crash.CrashReporter
import ru.dalvoza.domain.common.PageRequest
import ru.dalvoza.domain.common.UniversalPage

class PagingDataSource<T : Any>(
        private val initialLoadKey: PageRequest,
        private val itemsCallback: (
                request: PageRequest,
                loadingCallback: PagingCallback<T>) -> Unit)
  : PageKeyedDataSource<PageRequest, T>() {

  @Volatile
  private lateinit var loadPageCallback: PendingLoad<T>

  /**
   * Call counters that are only read when PageLoadCallback builds a crash report.
   */
  private var loadInitialCount = 0
  private var loadAfterCount = 0
  private var retryCount = 0

  @Suppress("LiftReturnOrAssignment")
  override fun loadInitial(
          params: LoadInitialParams<PageRequest>,
          callback: LoadInitialCallback<PageRequest, T>) {
        loadInitialCount += 1
    // The key comes from the constructor's initialLoadKey, not from params.
    loadPageCallback = PendingLoad.LoadInitial(initialLoadKey, callback)
    loadPage(loadPageCallback)
  }

  /**
   * Calling this before any load has been stored throws UninitializedPropertyAccessException,
   * because loadPageCallback is lateinit.
   */
  fun retry() {
    retryCount += 1
    loadPage(loadPageCallback)
  }

  private fun loadPage(pendingLoad: PendingLoad<T>) {
    pendingLoad.key()?.let { key ->
      itemsCallback(key, PageLoadCallback(pendingLoad, this))
    } ?: run {
      // No key left: finish with an empty last page
      PageLoadCallback(pendingLoad, this).run {
        onPageLoaded(UniversalPage(nextPage = null, items = emptyList(), initialRequest = false))
      }
    }
  }

  override fun loadAfter(params: LoadParams<PageRequest>, callback: LoadCallback<PageRequest, T>) {
    loadAfterCount += 1

    loadPageCallback = PendingLoad.LoadAfter(params, callback)
    loadPage(loadPageCallback)
  }

  override fun loadBefore(params: LoadParams<PageRequest>, callback: LoadCallback<PageRequest, T>) {
    // ignored, since we only ever append to our initial load
  }

  internal class PageLoadCallback<T : Any>(
          private val pending: PendingLoad<T>,
          private val source: PagingDataSource<T>
  ) : PagingCallback<T> {

    override fun onPageLoaded(page: UniversalPage<T>) {
      try {
        pending.complete(page)
      } catch (e: IllegalStateException) {
        RuntimeException("Trap - page: $page items count: ${page.items.size} ${
        listOf(
                "loadInitial: ${source.loadInitialCount}",
                "loadAfter: ${source.loadAfterCount}",
                "retry: ${source.retryCount}",
                "isStoped: false")
                .joinToString (" ")
        }", e).also { CrashReporter.Holder.instance.report(it) }

      }
    }
  }
}
