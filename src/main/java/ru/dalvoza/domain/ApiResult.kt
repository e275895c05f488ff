package ru.dalvoza.domain

/**
 * The outcome of a server call, as the repositories name it.
 */
typealias ApiResult<T> = Result2<T>
