package ru.dalvoza.domain

/**
 * The outcome of a request made from a coroutine: the value, or the error it failed with.
 */
sealed class RequestResult<out T> {

    data class Success<out T>(val value: T) : RequestResult<T>()

    data class Failure(val error: Throwable) : RequestResult<Nothing>()
}
