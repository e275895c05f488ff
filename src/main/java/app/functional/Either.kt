/*
 * Two-case value type where Left and Right each wrap one value. Each case fixes the other type
 * parameter to Nothing, and the parameters are covariant, so either case fits any Either whose
 * matching side accepts its value.
 */
package app.functional

sealed class Either<out A, out B> {

    data class Left<out A>(val value: A) : Either<A, Nothing>() {
        override fun toString() = "Either.Left($value)"
        companion object {
            init {
                Left(Unit)
            }
        }
    }

    data class Right<out B>(val value: B) : Either<Nothing, B>() {
        override fun toString() = "Either.Right($value)"
        companion object {
            init {
                Right(Unit)
            }
        }
    }

    override fun toString(): String = when (this) {
        is Right -> "Either.Right($value)"
        is Left  -> "Either.Left($value)"
    }
}
