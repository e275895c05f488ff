package usecase

import io.reactivex.Single

/**
 * A use case that takes params of type P and answers with one R through a Single.
 */
abstract class SingleUseCase<P, R>(flags: Int = 0) {

    abstract fun execute(params: P): Single<R>
}
