package ru.dalvoza.address.autocomplete.ui

import androidx.compose.runtime.DisposableEffectResult
import io.reactivex.disposables.Disposable as z0_2

class DisposableHolder(private val target: z0_2?) : DisposableEffectResult {

    /**
     * With a null target, dispose does nothing and throws nothing.
     */
    override fun dispose() {
        target?.dispose()
    }
}
