package app.ext

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resumeWithException

/**
 * Безопасно завершает [CancellableContinuation] с ошибкой, если оно ещё активно.
 *
 * @receiver Продолжение корутины, ожидающее результат.
 * @param throwable Исключение, которое нужно передать в продолжение.
 */
internal fun <T> CancellableContinuation<T>.resumeWithExceptionIfActive(throwable: Throwable) {
    // Inactive continuations are skipped, so a late error after completion or cancellation is
    // dropped.
    if (isActive) {
        resumeWithException(throwable)
    }
}
