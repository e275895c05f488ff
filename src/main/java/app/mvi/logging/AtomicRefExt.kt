/*
 * Write-once access to a nullable atomic reference: setOnce throws IllegalStateException when a
 * value is already set, getOrThrow throws IllegalArgumentException while none is.
 */
@file:OptIn(com.arkivanov.mvikotlin.core.utils.internal.InternalMviKotlinApi::class)
package app.mvi.logging

import com.arkivanov.mvikotlin.core.utils.internal.AtomicRef

internal fun AtomicRef<Any?>.setOnce(value: Any) {
    if (!compareAndSet(null, value)) {
        throw IllegalStateException("Value is already initialized: $this")
    }
}

internal fun AtomicRef<Any?>.getOrThrow(): Any =
    requireNotNull(value) { "Value was not initialized" }
