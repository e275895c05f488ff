package ru.dalvoza.presentation.base.extension

import android.content.Context

/**
 * The width of the screen in pixels.
 */
val Context.screenWidth: Int
    get() = resources.displayMetrics.widthPixels

fun screenWidth(context: Context): Int = context.screenWidth
