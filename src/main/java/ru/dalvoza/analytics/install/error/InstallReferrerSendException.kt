package ru.dalvoza.analytics.install.error

/**
 * A receiver failed to process the install referrer link.
 */
class InstallReferrerSendException(message: String, cause: Throwable) : Exception(message, cause)
