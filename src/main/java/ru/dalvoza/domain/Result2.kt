package ru.dalvoza.domain

/**
 * The outcome of a suspend call: its value or the error it failed with.
 */
sealed class Result2<out T> {

    data class Success<out T>(val value: T) : Result2<T>()

    data class Failure(val error: Throwable) : Result2<Nothing>()

    /**
     * Gives ifRight of the value, or ifLeft of the error.
     */
    inline fun <R> fold(ifLeft: (Throwable) -> R, ifRight: (T) -> R): R = when (this) {
        is Success -> ifRight(value)
        is Failure -> ifLeft(error)
    }
}
