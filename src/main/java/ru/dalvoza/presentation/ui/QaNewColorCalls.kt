package ru.dalvoza.presentation.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color

/**
 * Slots of the provided palette read as calls, the way the loaders and the error screen read them.
 */
object QaNewColorCalls {
    @Composable
    @ReadOnlyComposable
    fun colorB(): Color = LocalNewColors.current.colorB

    @Composable
    @ReadOnlyComposable
    fun colorC(): Color = LocalNewColors.current.colorC

    @Composable
    @ReadOnlyComposable
    fun colorQ(): Color = LocalNewColors.current.colorQ

    // Body text colour of the palette.
    @Composable
    @ReadOnlyComposable
    fun textColor(): Color = LocalNewColors.current.colorJ
}

val colorsNew: QaNewColorCalls get() = QaNewColorCalls

// The provided palette, read as QaTheme.colors reads it.
val colors: QaNewColors
    @Composable
    @ReadOnlyComposable
    get() = LocalNewColors.current
