/*
 * Provides a DisposableEffectResult whose dispose step does nothing.
 */
package ru.dalvoza.phone.ui

import androidx.compose.runtime.DisposableEffectResult

class EmptyDisposableEffect : DisposableEffectResult {
    override fun dispose() = Unit
}
