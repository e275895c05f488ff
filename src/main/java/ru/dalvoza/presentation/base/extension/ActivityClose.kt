package ru.dalvoza.presentation.base.extension

import android.app.Activity

/**
 * Closes the screen's activity, as its own back navigation would.
 */
fun Activity.close() {
    finish()
}
