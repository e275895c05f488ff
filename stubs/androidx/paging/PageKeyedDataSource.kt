// Stand-in for androidx.paging (not served on Maven Central): a DataSource whose pages are found by the key each page gives for the next.
package androidx.paging

abstract class PageKeyedDataSource<Key : Any, Value> : DataSource<Key, Value>() {

    abstract fun loadInitial(params: LoadInitialParams<Key>, callback: LoadInitialCallback<Key, Value>)

    abstract fun loadAfter(params: LoadParams<Key>, callback: LoadCallback<Key, Value>)

    abstract fun loadBefore(params: LoadParams<Key>, callback: LoadCallback<Key, Value>)

    internal override fun loadFirstPage(initialKey: Key?, loadSize: Int, onLoaded: (List<Value>, Key?) -> Unit) {
        loadInitial(LoadInitialParams(loadSize), object : LoadInitialCallback<Key, Value>() {
            override fun onResult(data: List<Value>, previousPageKey: Key?, nextPageKey: Key?) {
                complete()
                onLoaded(data, nextPageKey)
            }
        })
    }

    internal override fun loadPageAfter(key: Key, loadSize: Int, onLoaded: (List<Value>, Key?) -> Unit) {
        loadAfter(LoadParams(key, loadSize), object : LoadCallback<Key, Value>() {
            override fun onResult(data: List<Value>, adjacentPageKey: Key?) {
                complete()
                onLoaded(data, adjacentPageKey)
            }
        })
    }

    open class LoadInitialParams<Key : Any>(@JvmField val requestedLoadSize: Int)

    open class LoadParams<Key : Any>(@JvmField val key: Key, @JvmField val requestedLoadSize: Int)

    /** Takes the first page's items; a callback takes one result only and throws IllegalStateException on a second. */
    abstract class LoadInitialCallback<Key : Any, Value> {
        private var completed = false

        abstract fun onResult(data: List<Value>, previousPageKey: Key?, nextPageKey: Key?)

        internal fun complete() {
            check(!completed) { "callback.onResult already called, cannot call again." }
            completed = true
        }
    }

    /** Takes one page's items and the key of the page next to it; one result only. */
    abstract class LoadCallback<Key : Any, Value> {
        private var completed = false

        abstract fun onResult(data: List<Value>, adjacentPageKey: Key?)

        internal fun complete() {
            check(!completed) { "callback.onResult already called, cannot call again." }
            completed = true
        }
    }
}
