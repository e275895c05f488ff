package ru.dalvoza.region.select

/**
 * Adapts a Kotlin function to io.reactivex.functions.Function; apply returns its result unchanged.
 */
class ResultMapper<T, K>(private val function: (T) -> K) : io.reactivex.functions.Function<T, K> {
    public override fun apply(result: T): K {
        return function.invoke(result)
    }
}
