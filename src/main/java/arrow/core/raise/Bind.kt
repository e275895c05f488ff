package arrow.core.raise

import app.functional.Either

/**
 * Inside [either]: gives a Right's value, or throws a Left's error so that [either] returns it as Left.
 */
fun <B> Either<Throwable, B>.bind(): B = when (this) {
    is Either.Left -> throw value
    is Either.Right -> value
}
