package ru.dalvoza.customer.presentation.profile.reclamation.details

import io.reactivex.functions.Consumer

/**
 * Adapts a Kotlin function to the consumer interface.
 */
class FunctionConsumer(
    private val function: (Any?) -> Unit
) : Consumer<Any?> {

    /**
     * Forwards each value unchanged, including null.
     */
    override fun accept(value: Any?) {
        function.invoke(value)
    }
}
