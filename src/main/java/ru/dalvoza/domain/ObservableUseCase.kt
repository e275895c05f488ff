package ru.dalvoza.domain

import io.reactivex.Observable

/**
 * A use case that answers with a stream of values for its parameters.
 */
abstract class ObservableUseCase<P, R> {

    open fun execute(params: P): Observable<R> =
        Observable.error(UnsupportedOperationException("${javaClass.simpleName} has no execute"))
}
