package ru.dalvoza.ui

/**
 * Adapts a Kotlin lambda to io.reactivex.functions.Consumer; each value passes to handler unchanged.
 */
class Function1Consumer(
    val handler: (Any?) -> Unit
) : io.reactivex.functions.Consumer<Any?> {
    override fun accept(value: Any?) {
        handler.invoke(value)
    }
}
