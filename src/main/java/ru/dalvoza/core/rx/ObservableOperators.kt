package ru.dalvoza.core.rx

import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * Emits the first item without delay and waits [delay] before each following item.
 */
fun <T : Any?> Observable<T>.delayBeforeNext(
    delay: Long,
    unit: TimeUnit
): Observable<T> {
    var nextDelay = 0L
    // concatMap waits for each timer, so items keep their order; negative delays become zero.
    return concatMap { value ->
        Observable.timer(nextDelay.coerceAtLeast(0), unit)
            .map { value }
            .also { nextDelay = delay }
    }
}
