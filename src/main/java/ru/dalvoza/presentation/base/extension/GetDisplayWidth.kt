package ru.dalvoza.presentation.base.extension

import android.content.Context

/**
 * The width of the display in pixels.
 */
fun Context.getDisplayWidth(): Int = resources.displayMetrics.widthPixels
