package ru.dalvoza.presentation.base.extension

import android.view.Window
import android.view.WindowManager

/**
 * While the scanner is active its window keeps the screen on; an inactive scanner lets the screen
 * turn off again. A null window (no activity) is ignored.
 */
fun setScannerWindowInactive(window: Window?, inactive: Boolean) {
    window ?: return
    if (inactive) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    } else {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
