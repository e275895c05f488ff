package ru.pridano.design.compose.designsystem

/**
 * The shape of a [BaseBadge]: Solid and Soft are slightly rounded, Outline is a pill.
 */
sealed class BadgeStyle {
    object Solid : BadgeStyle()
    object Soft : BadgeStyle()
    object Outline : BadgeStyle()
}
