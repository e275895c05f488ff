/*
 * Switches a window's screen brightness between two values as a lifecycle resumes and pauses, and
 * writes the shared layout params back to the window on every event.
 */
package ru.pridano.design.compose.util

import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class BrightnessLifecycleObserver(
    private val attributes: WindowManager.LayoutParams,
    private val resumeBrightness: Float,
    private val pauseBrightness: Float,
    private val window: Window?,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        val brightnessAttributes = attributes
        when (event) {
            Lifecycle.Event.ON_RESUME -> brightnessAttributes.screenBrightness = resumeBrightness
            Lifecycle.Event.ON_PAUSE -> brightnessAttributes.screenBrightness = pauseBrightness
            else -> Unit
        }
        // Reassigning the attributes is what pushes the change to the window; for other events it
        // rewrites the params unchanged.
        window?.attributes = brightnessAttributes
    }
}
