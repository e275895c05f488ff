package ru.dalvoza.presentation.base.extension

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration

/**
 * Requests the other orientation: landscape when the activity is shown in portrait, portrait
 * otherwise.
 */
fun Activity.toggleOrientation() {
    requestedOrientation = if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    } else {
        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}
