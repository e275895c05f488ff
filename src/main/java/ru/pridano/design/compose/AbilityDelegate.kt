package ru.pridano.design.compose

/**
 * The size of a rounded button: [AbilityItem] is the small one, [ItemActionCallback] the regular
 * one.
 */
sealed interface AbilityDelegate {
    data object AbilityItem : AbilityDelegate
    data object ItemActionCallback : AbilityDelegate
}
