package ru.dalvoza.presentation.base.recyclerview.universal_paging

import androidx.paging.PageKeyedDataSource
import ru.dalvoza.domain.common.PageRequest
import ru.dalvoza.domain.common.UniversalPage

/**
 * A page load the paging library asked for and is still waiting on: the request to send and the
 * library callback that takes the loaded page.
 */
sealed class PendingLoad<T : Any> {

    abstract fun key(): PageRequest?

    /**
     * Hands the page's items to the library; the page's next request becomes the next key, and a
     * null next request ends the list.
     */
    abstract fun complete(page: UniversalPage<T>)

    class LoadInitial<T : Any>(
        private val key: PageRequest,
        private val callback: PageKeyedDataSource.LoadInitialCallback<PageRequest, T>
    ) : PendingLoad<T>() {
        override fun key(): PageRequest = key

        override fun complete(page: UniversalPage<T>) {
            callback.onResult(page.items, null, page.nextPage)
        }
    }

    class LoadAfter<T : Any>(
        private val params: PageKeyedDataSource.LoadParams<PageRequest>,
        private val callback: PageKeyedDataSource.LoadCallback<PageRequest, T>
    ) : PendingLoad<T>() {
        override fun key(): PageRequest = params.key

        override fun complete(page: UniversalPage<T>) {
            callback.onResult(page.items, page.nextPage)
        }
    }
}
