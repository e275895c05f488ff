package ru.dalvoza.domain

/**
 * The outcome of a suspending data request: the loaded value or the error that ended it.
 */
sealed class DataResult<out T> {

    data class Success<out T>(val value: T) : DataResult<T>()

    data class Error(val throwable: Throwable) : DataResult<Nothing>()
}
