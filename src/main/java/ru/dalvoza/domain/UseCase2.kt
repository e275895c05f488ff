package ru.dalvoza.domain

import io.reactivex.Observable

/**
 * A use case with a result type R and parameters P; a subclass either builds the stream of results
 * or overrides execute.
 */
abstract class UseCase2<R, P> {

    open fun buildUseCaseObservable(params: P): Observable<R> =
        Observable.error(UnsupportedOperationException("${javaClass.simpleName} builds no Observable"))

    open fun execute(params: P): Any? = buildUseCaseObservable(params)
}
