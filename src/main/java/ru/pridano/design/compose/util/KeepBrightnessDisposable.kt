/*
 * On disposal, puts the saved screen brightness back on the window and detaches the observer, so
 * later resume events no longer reapply the effect brightness.
 */
package ru.pridano.design.compose.util

import android.view.Window
import android.view.WindowManager
import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class KeepBrightnessDisposable(
    private val attributes: WindowManager.LayoutParams,
    private val originalBrightness: Float,
    private val window: Window?,
    private val lifecycleOwner: LifecycleOwner,
    private val brightnessObserver: LifecycleEventObserver,
) : DisposableEffectResult {
    override fun dispose() {
        // This is the same params object the observer mutates, so this write overrides its last
        // change.
        attributes.screenBrightness = originalBrightness
        window?.attributes = attributes
        lifecycleOwner.lifecycle.removeObserver(brightnessObserver)
    }
}
