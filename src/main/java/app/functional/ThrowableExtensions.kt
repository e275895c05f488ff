package app.functional

import java.util.concurrent.CancellationException

/**
 * Вспомогательная функция для rethrow'а исключений, которые не должны быть проглочены.
 *
 * @receiver Исключение, которое может быть фатальным.
 */
fun Throwable.rethrowIfFatal() {
    // Other throwables return normally for the caller to handle. Coroutine cancellation is covered
    // because kotlinx CancellationException is this same type.
    when (this) {
        is VirtualMachineError,
        is ThreadDeath,
        is InterruptedException,
        is LinkageError,
        is CancellationException -> {
            throw this
        }
    }
}
