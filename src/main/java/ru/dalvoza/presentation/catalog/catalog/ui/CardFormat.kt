/*
 * Two card layouts that each map to a pair of theme colors from the composition-local palette,
 * giving callers the primary and secondary color for the active format.
 */
package ru.dalvoza.presentation.catalog.catalog.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors

sealed interface CardFormat {
    @Composable
    fun getPrimaryColor(): Color {
        // Long and Short swap colorS and colorR, so one format's primary color is the other's
        // secondary.
        return when (this) {
            is Long -> localNewColors.current.colorS
            is Short -> localNewColors.current.colorR
        }
    }

    @Composable
    fun getSecondaryColor(): Color {
        return when (this) {
            is Long -> localNewColors.current.colorR
            is Short -> localNewColors.current.colorS
        }
    }

    data object Long : CardFormat

    data object Short : CardFormat
}
