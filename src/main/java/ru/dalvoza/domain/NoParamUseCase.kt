package ru.dalvoza.domain

import io.reactivex.Single

/**
 * A use case without parameters: subclasses say where the value comes from.
 */
abstract class NoParamUseCase<T> {

    abstract val observeRegions: Single<T>

    fun execute(): Single<T> = observeRegions
}
