package ru.dalvoza.presentation.base.recyclerview.paging

import androidx.paging.PageKeyedDataSource

/**
 * A data source whose pages are numbered from 1: for each page it asks pageLoader, which answers
 * through the ItemsListener it is given. The list ends at an empty page or once the server's total
 * count has been loaded.
 */
class PagingDataSource(
    private val pageLoader: (page: Int, itemsListener: ItemsListener) -> Unit
) : PageKeyedDataSource<Int, Any>() {

    /**
     * Once set, no further page is requested.
     */
    @Volatile
    var isStopped = false

    @Volatile
    private var lastLoad: (() -> Unit)? = null

    private var loadedCount = 0

    @Volatile
    private var totalCount: Int? = null

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, Any>) {
        load(FIRST_PAGE) { items, nextPage -> callback.onResult(items, null, nextPage) }
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Any>) {
        load(params.key) { items, nextPage -> callback.onResult(items, nextPage) }
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Any>) {
        // Pages are only ever appended.
    }

    /**
     * Asks for the last requested page again, e.g. after it failed.
     */
    fun retry() {
        lastLoad?.invoke()
    }

    private fun load(page: Int, deliver: (items: List<Any>, nextPage: Int?) -> Unit) {
        if (isStopped) return
        val listener = object : ItemsListener {
            override fun onItems(items: List<Any>) {
                val total = totalCount
                val isLast = items.isEmpty() || (total != null && loadedCount >= total)
                deliver(items, if (isLast) null else page + 1)
            }

            override fun onItemsRangeInserted(totalCount: Int, insertedCount: Int) {
                this@PagingDataSource.totalCount = totalCount
                loadedCount += insertedCount
            }
        }
        val run = { pageLoader(page, listener) }
        lastLoad = run
        run()
    }

    companion object {
        const val FIRST_PAGE = 1
    }
}
