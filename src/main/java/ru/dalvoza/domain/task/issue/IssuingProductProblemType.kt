package ru.dalvoza.domain.task.issue

/**
 * Why an item is not issued to the customer: the order is cancelled, or the customer rejects it.
 */
enum class IssuingProductProblemType {
    CANCEL,
    REJECT,
}
