package ru.dalvoza.domain

import app.functional.Either

/**
 * A success becomes Right with its value, a failure Left with its error.
 */
fun <T> Result2<T>.toEither(): Either<Throwable, T> = when (this) {
    is Result2.Success -> Either.Right(value)
    is Result2.Failure -> Either.Left(error)
}
