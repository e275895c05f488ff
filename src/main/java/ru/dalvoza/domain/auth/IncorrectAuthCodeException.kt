package ru.dalvoza.domain.auth

/**
 * The server rejected the entered confirmation code.
 */
class IncorrectAuthCodeException(cause: Throwable? = null) : Exception("Incorrect auth code", cause)
