package ru.dalvoza.ui

/**
 * Adapts a Kotlin lambda to T8.e_2; each value passes to handler unchanged.
 */
class Function1Consumer(
    val handler: (Any?) -> Unit
) : T8.e_2 {
    override fun c(value: Any?) {
        handler.invoke(value)
    }
}
