package ru.dalvoza.domain

/**
 * The outcome of a request made from a coroutine: the same class as Result2, under the name the
 * order contract uses.
 */
typealias RequestResult<T> = Result2<T>
