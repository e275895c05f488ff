package ru.dalvoza.presentation.base

import android.os.SystemClock

/**
 * Calls action, except within 500 ms of the last accepted call; a dropped call answers true
 * (handled) without calling it.
 */
class DebouncedFunction<T>(private val action: (T) -> Boolean) : (T) -> Boolean {

    private var nextAllowed = 0L

    override fun invoke(value: T): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (now < nextAllowed) return true
        nextAllowed = now + 500L
        return action(value)
    }
}
