/*
 * Outcome of a request: a value, a thrown error, or an HTTP failure code and text.
 */
package ru.dalvoza.data.network.callAdapter

sealed class NetworkResult<out T> {
    data class Success<T>(val value: T) : NetworkResult<T>()
    data class NetworkError<T>(val throwable: Throwable) : NetworkResult<T>()
    data class Error(val code: Int? = null, val error: String? = null) : NetworkResult<Nothing>()
}
