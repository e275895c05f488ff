package ru.dalvoza.customer.presentation.profile.reclamation.details

import T8.e_2

/**
 * Adapts a Kotlin function to the consumer interface.
 */
class FunctionConsumer(
    private val function: (Any?) -> Unit
) : e_2 {

    /**
     * Forwards each value unchanged, including null.
     */
    override fun c(value: Any?) {
        function.invoke(value)
    }
}
