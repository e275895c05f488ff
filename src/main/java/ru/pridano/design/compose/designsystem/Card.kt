/*
 * Immutable display data for one card: title, optional descriptions, badge, metro list, border and
 * arrow flags, and nullable click callbacks.
 */
package ru.pridano.design.compose.designsystem

data class Card(
    val title: String,
    val description: String?,
    val additionalDescription: String?,
    val isBordered: Boolean,
    val badge: Badge?,
    val metro: List<MetroCard>,
    val isArrowVisible: Boolean,
    val onMenuClick: (() -> Unit)? = null,
    val onClick: (() -> Unit)?,
)
