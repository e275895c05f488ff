package ru.dalvoza.domain

/**
 * The outcome of a suspend call: its value or the error it failed with.
 */
sealed class Result2<out T> {

    data class Success<out T>(val value: T) : Result2<T>()

    data class Failure(val error: Throwable) : Result2<Nothing>()
}
