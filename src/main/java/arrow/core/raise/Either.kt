package arrow.core.raise

import app.functional.Either
import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs [block] and gives its value as Right, or the [A] it threw as Left. Cancellation and other
 * throwables pass through.
 */
inline fun <reified A : Throwable, B> either(block: () -> B): Either<A, B> =
    try {
        Either.Right(block())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        if (e is A) Either.Left(e) else throw e
    }
