package ru.dalvoza.data.task

/**
 * Employee task endpoints; the action-reason calls filter by [Companion.ProductReasonsState].
 */
interface EmployeeTaskApi {
    companion object {
        /** The state parameter of the action-reason endpoints, as the API writes it. */
        enum class ProductReasonsState(val value: String) {
            CANCELED("canceled"),
            REJECTED("rejected"),
            UNCOLLECTED("uncollected"),
            LOST("lost"),
        }
    }
}
