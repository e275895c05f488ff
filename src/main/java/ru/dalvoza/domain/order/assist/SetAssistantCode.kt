package ru.dalvoza.domain.order.assist

/**
 * Stores the assistant code for the next order, or erases it with null: GetAssistantProfile under
 * the name the payment screen uses.
 */
typealias SetAssistantCode = GetAssistantProfile
