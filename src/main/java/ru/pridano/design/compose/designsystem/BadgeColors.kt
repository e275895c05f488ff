package ru.pridano.design.compose.designsystem

/**
 * The colour pair of a [BaseBadge]; BaseBadge picks the background and text colours for each.
 */
sealed class BadgeColors {
    object Primary : BadgeColors()
    object AppTheme : BadgeColors()
    object Tertiary : BadgeColors()
    object AccentStyle : BadgeColors()
    object Default : BadgeColors()
    object Promo : BadgeColors()
    object Discount : BadgeColors()
    object Success : BadgeColors()
}
