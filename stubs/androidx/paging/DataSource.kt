// Stand-in for androidx.paging (not served on Maven Central): a source of pages of items that a PagedList loads from.
package androidx.paging

abstract class DataSource<Key : Any, Value> internal constructor() {

    /** Loads the first page; onLoaded gets its items and the key of the page after it (null at the end). */
    internal abstract fun loadFirstPage(initialKey: Key?, loadSize: Int, onLoaded: (List<Value>, Key?) -> Unit)

    /** Loads the page under key; onLoaded gets its items and the key of the page after it (null at the end). */
    internal abstract fun loadPageAfter(key: Key, loadSize: Int, onLoaded: (List<Value>, Key?) -> Unit)

    /** Makes a new DataSource each time a PagedList is built. */
    abstract class Factory<Key : Any, Value> {
        abstract fun create(): DataSource<Key, Value>

        /** A factory whose sources give each loaded item through function. */
        fun <ToValue> map(function: (Value) -> ToValue): Factory<Key, ToValue> {
            val source = this
            return object : Factory<Key, ToValue>() {
                override fun create(): DataSource<Key, ToValue> = MappedDataSource(source.create(), function)
            }
        }
    }

    private class MappedDataSource<Key : Any, Value, ToValue>(
        private val source: DataSource<Key, Value>,
        private val function: (Value) -> ToValue,
    ) : DataSource<Key, ToValue>() {
        override fun loadFirstPage(initialKey: Key?, loadSize: Int, onLoaded: (List<ToValue>, Key?) -> Unit) =
            source.loadFirstPage(initialKey, loadSize) { items, next -> onLoaded(items.map(function), next) }

        override fun loadPageAfter(key: Key, loadSize: Int, onLoaded: (List<ToValue>, Key?) -> Unit) =
            source.loadPageAfter(key, loadSize) { items, next -> onLoaded(items.map(function), next) }
    }
}
