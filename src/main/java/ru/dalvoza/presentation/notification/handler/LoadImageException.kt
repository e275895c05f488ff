package ru.dalvoza.presentation.notification.handler

import java.io.IOException

/**
 * The image a push shows could not be loaded; the push is tried again later.
 */
class LoadImageException(message: String?, cause: Throwable? = null) : IOException(message, cause)
