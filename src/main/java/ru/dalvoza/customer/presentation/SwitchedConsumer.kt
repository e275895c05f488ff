package ru.dalvoza.customer.presentation

/**
 * Consumer that passes every value on to [action]; every [kind] is handled the same way.
 */
class SwitchedConsumer(val kind: Int, val action: (Any?) -> Unit) : T8.e_2 {
    /**
     * Every value, including null, is passed to [action] unchanged and at once.
     */
    override fun c(value: Any?) {
        action.invoke(value)
    }
}
