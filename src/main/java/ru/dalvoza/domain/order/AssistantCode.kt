package ru.dalvoza.domain.order

import org.threeten.bp.OffsetDateTime

/**
 * The assistant code the customer entered for the next order, and when it was entered.
 */
data class AssistantCode(
    val code: String,
    val changedAt: OffsetDateTime,
)
