package ru.dalvoza.presentation.base.extension

/**
 * This many dp in pixels of the device's screen, rounded; the same as [dp].
 */
val Int.dpToPx: Int
    get() = dp
