package app.functional

/**
 * Runs ifLeft on a Left's value or ifRight on a Right's value and returns its result.
 */
inline fun <A, B, C> Either<A, B>.fold(ifLeft: (A) -> C, ifRight: (B) -> C): C = when (this) {
    is Either.Left -> ifLeft(value)
    is Either.Right -> ifRight(value)
}
