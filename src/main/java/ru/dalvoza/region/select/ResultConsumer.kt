package ru.dalvoza.region.select

/**
 * Adapts a Kotlin lambda to the T8.e_2 callback interface.
 */
class ResultConsumer<T>(private val listener: (T) -> Unit) : T8.e_2<T> {
    public override fun c(result: T) {
        listener.invoke(result)
    }
}
