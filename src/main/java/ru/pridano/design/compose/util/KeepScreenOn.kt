/*
 * Keeps the display awake while composed by flagging the hosting activity's window, and finds that
 * activity by unwrapping contexts.
 */
package ru.pridano.design.compose.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.Window
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext

@Composable
fun KeepScreenOn() {
    val context = LocalContext.current
    // Keyed on Unit, so the flag is set once and cleared only on leaving the composition.
    DisposableEffect(Unit) {
        val window: Window? = context.findActivity()?.window
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        KeepScreenOnDisposable(window)
    }
}

/** Walks the [ContextWrapper] chain to find the hosting [Activity]. */
fun Context.findActivity(): Activity? {
    var currentContext = this
    while (currentContext is ContextWrapper) {
        if (currentContext is Activity) {
            return currentContext
        }
        currentContext = currentContext.baseContext
    }
    // Reached when the chain ends at a context that is not a wrapper without finding an Activity.
    return null
}
