package rxutils

import io.reactivex.Observable

object ObservableUtils {
    /**
     * One shared subscription to [source] for all observers, made while at least one is subscribed.
     */
    fun <T> wrap(source: Observable<T>): Observable<T> = source.share()
}
