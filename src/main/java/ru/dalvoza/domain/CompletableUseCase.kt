package ru.dalvoza.domain

import io.reactivex.Completable

/**
 * A use case that completes or fails. Subclasses override the builder their callers use;
 * buildUseCaseCompletable falls back to buildCompletable.
 */
abstract class CompletableUseCase<P> {

    open fun buildCompletable(params: P): Completable =
        Completable.error(UnsupportedOperationException("${javaClass.simpleName} builds no Completable"))

    open fun buildUseCaseCompletable(params: P): Completable = buildCompletable(params)

    open fun execute(params: Empty): Completable =
        Completable.error(UnsupportedOperationException("${javaClass.simpleName} takes params"))
}
