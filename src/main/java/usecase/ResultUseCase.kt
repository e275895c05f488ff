package usecase

import io.reactivex.Single

/**
 * A use case typed result first: it answers a P with one R through a Single. Subclasses override
 * one of the builders; each falls back to the next.
 */
abstract class ResultUseCase<R, P>(flags: Int = 0) {

    open fun buildUseCaseSingle(params: P): Single<R> =
        Single.error(UnsupportedOperationException("${javaClass.simpleName} builds no Single"))

    open fun buildUseCaseRx(params: P): Single<R> = buildUseCaseSingle(params)

    open fun execute(params: P): Single<R> = buildUseCaseRx(params)
}
