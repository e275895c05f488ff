package ru.dalvoza.customer.presentation

/**
 * Consumer that passes every value on to [action]; every [kind] is handled the same way.
 */
class SwitchedConsumerLite(val kind: Int, val action: (Any?) -> Unit) : io.reactivex.functions.Consumer<Any?> {
    override fun accept(value: Any?) {
        // Every value, including null, is passed to [action] unchanged and at once.
        action.invoke(value)
    }
}
