/*
 * Immutable wrapper for a MainThreadId that may be null.
 */
package app.mvi.logging

internal class ValueHolder(
    val value: MainThreadId?
)
