package ru.pridano.design.compose.designsystem

/**
 * Which colours a [BaseButton] takes: the accent, or the neutral ones for a secondary action.
 */
sealed class ButtonStyles {
    object PrimaryButtonStyle : ButtonStyles()
    object SecondaryButtonStyle : ButtonStyles()
}
