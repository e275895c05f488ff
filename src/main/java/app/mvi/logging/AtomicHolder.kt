package app.mvi.logging

import com.arkivanov.mvikotlin.utils.internal.AtomicRef
import com.arkivanov.mvikotlin.utils.internal.atomic

internal object AtomicHolder {

    /**
     * Starts null, so setOnce succeeds exactly once.
     */
    internal val atomicRef: AtomicRef<Any?> = atomic(null)

}
