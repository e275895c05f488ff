package ru.dalvoza.domain.order.assist

/**
 * Builds the use case that stores (or, with null, erases) the assistant code: GetAssistantProfile.
 */
typealias SetAssistantCodeFactory = GetAssistantProfileFactory
