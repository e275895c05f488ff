/*
 * Gives composables one entry point, colors and typography, reading the same composition locals as
 * each class's companion current.
 */
package ru.dalvoza.presentation.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

object QaTheme{
    val colors: QaNewColors
        @Composable
        @ReadOnlyComposable
        get() = LocalNewColors.current
    val typography: QaNewTypography
        @Composable
        @ReadOnlyComposable
        get() = LocalNewTypography.current
}
