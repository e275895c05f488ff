package ru.dalvoza.region.select

/**
 * Adapts a Kotlin lambda to the io.reactivex.functions.Consumer callback interface.
 */
class ResultConsumer<T>(private val listener: (T) -> Unit) : io.reactivex.functions.Consumer<T> {
    public override fun accept(result: T) {
        listener.invoke(result)
    }
}
