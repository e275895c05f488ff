/*
 * Effect result whose disposal does nothing, for effects with nothing to undo.
 */
package ru.pridano.design.compose.util

import androidx.compose.runtime.DisposableEffectResult

internal class NoOpDisposable : DisposableEffectResult {
    override fun dispose() = Unit
}
