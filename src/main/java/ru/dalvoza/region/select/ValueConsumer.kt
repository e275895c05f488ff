package ru.dalvoza.region.select

/**
 * Same as ResultConsumer: it forwards each value to the lambda.
 */
class ValueConsumer<T>(private val listener: (T) -> Unit) : T8.e_2<T> {
    override fun c(result: T) {
        listener.invoke(result)
    }
}
