// Stand-in for androidx.paging (not served on Maven Central): builds a PagedList from a DataSource.Factory once its first page is loaded, as an RxJava 2 Observable.
package androidx.paging

import android.os.Handler
import android.os.Looper
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

class RxPagedListBuilder<Key : Any, Value>(
    private val dataSourceFactory: DataSource.Factory<Key, Value>,
    private val config: PagedList.Config,
) {
    private var initialLoadKey: Key? = null
    private var fetchScheduler: Scheduler = Schedulers.io()
    private val notifyScheduler: Scheduler = Handler(Looper.getMainLooper()).let { handler ->
        Schedulers.from { command -> handler.post(command) }
    }

    fun setInitialLoadKey(key: Key?): RxPagedListBuilder<Key, Value> = apply { initialLoadKey = key }

    fun setFetchScheduler(scheduler: Scheduler): RxPagedListBuilder<Key, Value> = apply { fetchScheduler = scheduler }

    /**
     * Each subscription makes a source from the factory and loads its first page on the fetch
     * scheduler; the PagedList holding that page is emitted on the main thread.
     */
    fun buildObservable(): Observable<PagedList<Value>> {
        val key = initialLoadKey
        val fetch = fetchScheduler
        return Observable.create<PagedList<Value>> { emitter ->
            @Suppress("UNCHECKED_CAST")
            val source = dataSourceFactory.create() as DataSource<Any, Value>
            source.loadFirstPage(key, config.initialLoadSizeHint) { items, nextKey ->
                emitter.onNext(PagedList(source, config, fetch, items, nextKey))
            }
        }.subscribeOn(fetch).observeOn(notifyScheduler)
    }
}
