package ru.dalvoza.presentation.notification.deferred

/**
 * Wraps a failure of handling a queued push for the crash report.
 */
class PushProcessingErrorException(cause: Throwable) : RuntimeException("Push processing failed", cause)
