/*
 * Selects between two theme variants; textColor maps Primary to colorN and Secondary to colorQ
 * from localNewColors.
 */
package ru.pridano.design.compose.designsystem

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors

sealed class ThemeVariant {
    object Primary : ThemeVariant()
    object Secondary : ThemeVariant()

    fun isPrimary(): Boolean = when (this) {
            is Primary -> true
            is Secondary -> false
        }

    @Composable
    fun textColor(): Color = when (this) {
        is Primary -> localNewColors.current.colorN
        is Secondary -> localNewColors.current.colorQ
    }
}
