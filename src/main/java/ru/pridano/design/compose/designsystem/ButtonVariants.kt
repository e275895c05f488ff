package ru.pridano.design.compose.designsystem

/**
 * How a [BaseButton] is drawn: a solid fill, an outline, or text only.
 */
sealed class ButtonVariants {
    object FilledButtonVariant : ButtonVariants()
    object OutlinedButtonVariant : ButtonVariants()
    object TextButtonVariant : ButtonVariants()
}
