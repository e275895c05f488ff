package ru.pridano.design.compose.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.LifecycleOwner

/**
 * Applies [brightness] to the window while [lifecycleOwner] is resumed and
 * restores the previous brightness on pause and on leaving the composition.
 */
@Composable
fun KeepBrightnessLifecycleAt(
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    brightness: Float,
) {
    val context = LocalContext.current
    // Keyed on lifecycleOwner and brightness, so a new brightness value restarts the effect.
    DisposableEffect(lifecycleOwner, brightness) {
        val window = context.findActivity()?.window
        // Without a hosting Activity window there is nothing to adjust.
        val attributes = window?.attributes
            ?: return@DisposableEffect NoOpDisposable()
        // Captured before any change, so both pause and dispose restore the brightness from entry.
        val originalBrightness = attributes.screenBrightness
        val brightnessObserver = BrightnessLifecycleObserver(
            attributes = attributes,
            resumeBrightness = brightness,
            pauseBrightness = originalBrightness,
            window = window,
        )
        // An owner that is already resumed gets ON_RESUME at once, applying the brightness
        // immediately.
        lifecycleOwner.lifecycle.addObserver(brightnessObserver)
        KeepBrightnessDisposable(
            attributes = attributes,
            originalBrightness = originalBrightness,
            window = window,
            lifecycleOwner = lifecycleOwner,
            brightnessObserver = brightnessObserver,
        )
    }
}
