package ru.dalvoza.data.network.callAdapter

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import ru.dalvoza.core.rx.CoroutineDefaults
import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.domain.Result2

/**
 * Runs [apiCall] in [context] and wraps either its value or the thrown error into a [Result2].
 */
suspend fun <T> safeApiCall(
    context: CoroutineContext,
    apiCall: suspend () -> T
): Result2<T> {
    // Switches to context for the call; any Throwable thrown by apiCall becomes Failure instead of
    // propagating.
    return withContext(context) {
        try {
            Result2.Success(apiCall.invoke())
        } catch (throwable: Throwable) {
            Result2.Failure(throwable)
        }
    }
}

/**
 * Always runs apiCall in CoroutineDefaults.context; holder is not read.
 */
suspend fun <T> safeApiCallWithDispatcher(
    holder: SharedInstanceHolder,
    apiCall: suspend () -> T
): Result2<T> = safeApiCall(CoroutineDefaults.context, apiCall)
