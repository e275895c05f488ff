/*
 * Effect result that hides the software keyboard on disposal; with a null controller, disposing
 * does nothing.
 */
package ru.pridano.design.compose.util

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class HideKeyboardOnExitEffect(
    private val keyboardController: SoftwareKeyboardController?,
) : DisposableEffectResult {
    override fun dispose() {
        keyboardController?.hide()
    }
}
