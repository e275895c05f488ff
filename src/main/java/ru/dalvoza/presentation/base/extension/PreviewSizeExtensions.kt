package ru.dalvoza.presentation.base.extension

import android.content.Context

/**
 * The width a full-screen preview is shown at: the screen's width in pixels.
 */
fun Context.getPreviewSize(): Int = screenWidth
