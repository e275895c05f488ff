package ru.dalvoza.core.rx

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * The single holder of the app's coroutine dispatchers, handed to stores, view models and
 * repositories as "dispatchers".
 */
object SharedInstanceHolder {

    val main: MainCoroutineDispatcher
        get() = Dispatchers.Main

    /**
     * The main thread, without a re-dispatch when the caller is already on it.
     */
    val immediate: MainCoroutineDispatcher
        get() = Dispatchers.Main.immediate

    /**
     * The main thread, as store bindings and coroutine executors use it.
     */
    val dispatcher: MainCoroutineDispatcher
        get() = Dispatchers.Main

    val io: CoroutineDispatcher
        get() = Dispatchers.IO

    val default: CoroutineDispatcher
        get() = Dispatchers.Default
}
