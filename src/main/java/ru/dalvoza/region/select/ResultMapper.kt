package ru.dalvoza.region.select

/**
 * Adapts a Kotlin function to T8.f_2; apply returns its result unchanged.
 */
class ResultMapper<T, K>(private val function: (T) -> K) : T8.f_2<T, K> {
    public override fun apply(result: T): K {
        return function.invoke(result)
    }
}
