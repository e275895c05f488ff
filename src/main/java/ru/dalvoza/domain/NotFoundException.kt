package ru.dalvoza.domain

/**
 * The server answered 404 for the requested resource.
 */
class NotFoundException(message: String?) : RuntimeException(message)
