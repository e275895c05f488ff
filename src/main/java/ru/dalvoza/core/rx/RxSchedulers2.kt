package ru.dalvoza.core.rx

/**
 * The coroutine dispatchers, under the name the promotion repository takes them by.
 */
typealias RxSchedulers2 = SharedInstanceHolder
