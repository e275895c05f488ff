/*
 * Clears the keep-screen-on flag from the window on disposal; with no window found, disposing does
 * nothing.
 */
package ru.pridano.design.compose.util

import android.view.Window
import android.view.WindowManager
import androidx.compose.runtime.DisposableEffectResult

internal class KeepScreenOnDisposable(
    private val window: Window?,
) : DisposableEffectResult {
    override fun dispose() {
        window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
