// Stand-in for androidx.paging (not served on Maven Central): a list that loads the next page from its DataSource when items near its end are asked for.
package androidx.paging

import android.os.Handler
import android.os.Looper
import io.reactivex.Scheduler
import java.util.AbstractList

/** Holds the loaded items; pages are appended on the main thread and reported to the callbacks. */
class PagedList<T> internal constructor(
    private val source: DataSource<Any, T>,
    private val config: Config,
    private val fetchScheduler: Scheduler,
    firstPage: List<T>,
    private var nextKey: Any?,
) : AbstractList<T>() {

    private val items = ArrayList(firstPage)
    private val callbacks = ArrayList<Callback>()
    private val mainHandler = Handler(Looper.getMainLooper())
    private var loading = false

    override val size: Int get() = items.size

    override fun get(index: Int): T = items[index]

    /**
     * Tells the list that the item at index is being shown: within prefetchDistance of the end,
     * the next page is fetched on the fetch scheduler and appended on the main thread.
     */
    fun loadAround(index: Int) {
        val key = nextKey ?: return
        if (loading || index < items.size - config.prefetchDistance) return
        loading = true
        fetchScheduler.scheduleDirect {
            source.loadPageAfter(key, config.pageSize) { page, next ->
                mainHandler.post {
                    loading = false
                    nextKey = next
                    val start = items.size
                    items.addAll(page)
                    if (page.isNotEmpty()) callbacks.toList().forEach { it.onInserted(start, page.size) }
                }
            }
        }
    }

    fun addWeakCallback(callback: Callback) {
        callbacks.add(callback)
    }

    fun removeWeakCallback(callback: Callback) {
        callbacks.remove(callback)
    }

    /** Hears of pages appended to the list. */
    abstract class Callback {
        abstract fun onInserted(position: Int, count: Int)
    }

    class Config internal constructor(
        internal val pageSize: Int,
        internal val prefetchDistance: Int,
        internal val initialLoadSizeHint: Int,
    ) {
        class Builder {
            private var pageSize = -1
            private var prefetchDistance = -1
            private var initialLoadSizeHint = -1

            fun setPageSize(pageSize: Int): Builder = apply {
                require(pageSize >= 1) { "Page size must be a positive number" }
                this.pageSize = pageSize
            }

            fun setPrefetchDistance(prefetchDistance: Int): Builder = apply { this.prefetchDistance = prefetchDistance }

            fun setInitialLoadSizeHint(initialLoadSizeHint: Int): Builder = apply { this.initialLoadSizeHint = initialLoadSizeHint }

            fun build(): Config {
                check(pageSize >= 1) { "Page size must be a positive number" }
                return Config(
                    pageSize,
                    if (prefetchDistance < 0) pageSize else prefetchDistance,
                    if (initialLoadSizeHint < 0) pageSize * 3 else initialLoadSizeHint,
                )
            }
        }
    }
}
