package ru.dalvoza.presentation.profile.employee

class ConsumerAdapter(
    private val consumer: (Any?) -> Unit
) : T8.e_2<Any?> {

    /**
     * Each value, null included, is passed unchanged to the wrapped function.
     */
    override fun c(value: Any?) {
        consumer.invoke(value)
    }
}
