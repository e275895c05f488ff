/*
 * Holds a single process-wide atomic reference, initially null; the opt-in permits MVIKotlin's
 * internal atomic helpers.
 */
@file:OptIn(com.arkivanov.mvikotlin.core.utils.internal.InternalMviKotlinApi::class)
package app.mvi.logging

import com.arkivanov.mvikotlin.core.utils.internal.AtomicRef
import com.arkivanov.mvikotlin.core.utils.internal.atomic

internal object AtomicHolder {

    internal val atomicRef: AtomicRef<Any?> = atomic(null)

}
